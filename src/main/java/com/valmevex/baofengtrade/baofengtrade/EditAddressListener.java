/*
 * Item actions on an address list, each given the item position.
 */
package com.valmevex.baofengtrade.baofengtrade;

/**
 * 地址列表条目操作
 */
public interface EditAddressListener {

    void onEdit(int position);

    void onDelete(int position);

    void onSetDefault(int position);
}
