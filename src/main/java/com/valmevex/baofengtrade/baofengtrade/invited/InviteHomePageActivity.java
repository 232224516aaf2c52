package com.valmevex.baofengtrade.baofengtrade.invited;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.jackpot.ui.JackpotFragment;

/**
 * 全球分红计划: Mine → "Global bonus plan". Hosts JackpotFragment, which takes this activity as
 * its presenter context and finishes it from its back and trade buttons.
 */
public class InviteHomePageActivity extends BaseActivity {

    public static void start(Context from) {
        Intent intent = new Intent(from, InviteHomePageActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_home_page);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fly4fragment, new JackpotFragment());
        ft.commit();
    }
}
