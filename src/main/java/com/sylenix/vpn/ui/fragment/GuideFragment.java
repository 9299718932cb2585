/*
 * One page of the guide, where the INT argument picks which image and texts fill the bound views.
 */
package com.sylenix.vpn.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseFragment;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.GuideBinding;

public class GuideFragment extends BaseFragment<GuideBinding, IViewModule> {

    @Override
    protected IViewModule setViewModule() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Missing arguments fall back to page 0.
        int page = getArguments() != null ? getArguments().getInt("INT") : 0;

        ImageView img = mBind.img;
        TextView title = mBind.title;
        TextView content = mBind.content;

        // Page 0 shows the first guide image with its title and body strings. Page 1 shows the
        // fourth image and blanks both texts. Any other value leaves the views as the layout
        // defines them.
        switch (page){
            case 0:
                img.setImageResource(R.mipmap.guide1);
                title.setText(R.string.guide1_one);
                content.setText(R.string.guide1_two);
                break;
            case 1:
                img.setImageResource(R.mipmap.guide4);
                title.setText("");
                content.setText("");
        }
    }
}
