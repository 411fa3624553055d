package torsadex.fragments;

import android.view.View;
import android.widget.ImageView;

import com.coastalimages.torsadex.R;
import com.daimajia.a.a.b_2;
import com.daimajia.a.a.c_2;
import com.daimajia.a.a.d_2;

/**
 * Posted by HomeFragment 500 ms after f_. The four icons are looked up when it runs, and
 * setVisibility throws if any of them is missing then.
 */
final class HomeIconAnimator implements Runnable {
    final HomeFragment homeFragment;

    HomeIconAnimator(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public final void run() {
        ImageView icon1 = (ImageView) homeFragment.getActivity().findViewById(R.id.home_icon_1);
        ImageView icon2 = (ImageView) homeFragment.getActivity().findViewById(R.id.home_icon_2);
        ImageView icon3 = (ImageView) homeFragment.getActivity().findViewById(R.id.home_icon_3);
        ImageView icon4 = (ImageView) homeFragment.getActivity().findViewById(R.id.home_icon_4);
        /** Make the views visible */
        icon1.setVisibility(View.VISIBLE);
        icon2.setVisibility(View.VISIBLE);
        icon3.setVisibility(View.VISIBLE);
        icon4.setVisibility(View.VISIBLE);
        /** Next, create a DropOut animation for each icon, set its staggered timing, and play it on the icon view */
        d_2 animationObject = c_2.a(b_2.DropOut);
        animationObject.c = 500;
        animationObject.a(icon1);

        animationObject = c_2.a(b_2.DropOut);
        animationObject.c = 1000;
        animationObject.a(icon2);

        animationObject = c_2.a(b_2.DropOut);
        animationObject.c = 1500;
        animationObject.a(icon3);

        animationObject = c_2.a(b_2.DropOut);
        animationObject.c = 2000;
        animationObject.a(icon4);
    }
}
