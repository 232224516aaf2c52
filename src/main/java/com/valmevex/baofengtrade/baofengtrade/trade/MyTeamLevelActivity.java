/*
 * Opens a screen whose only content is an InviteFragment placed in the fly4fragment container.
 * start launches it with an explicit intent from the caller's context, and onCreate inflates the
 * layout and commits the fragment.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.fragment.InviteFragment;

/**
 * 邀请好友: Mine → "Invitation". Hosts InviteFragment, which draws its own title bar and finishes
 * this screen from its back button.
 */
public class MyTeamLevelActivity extends BaseActivity {

    public static void start(Context from) {
        Intent intent = new Intent(from, MyTeamLevelActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team_level);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fly4fragment holds, including a fragment restored after
        // recreation, so one InviteFragment remains.
        ft.replace(R.id.fly4fragment, new InviteFragment());
        // commit is asynchronous, so the fragment is attached after onCreate returns, when the
        // main thread runs the transaction.
        ft.commit();
    }
}
