/*
 * Shows a title-less dialog with a single image; tapping it opens LoginNewActivity from the host
 * MainActivity and closes the dialog.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.user.LoginNewActivity;

public class RedPackageDialogFragment extends DialogFragment implements View.OnClickListener {

    private ImageView packageImage;
    private MainActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_red_package, container);
        // Cast from getActivity(), so a host other than MainActivity throws ClassCastException.
        mainActivity = (MainActivity) getActivity();
        packageImage = view.findViewById(R.id.imageView);
        packageImage.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the image registers this listener, so every click here is a tap on it.
     */
    @Override
    public void onClick(View v) {
        LoginNewActivity.start(mainActivity);
        dismiss();
    }

}
