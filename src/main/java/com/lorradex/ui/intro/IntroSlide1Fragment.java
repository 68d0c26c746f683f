/*
 * First intro slide; its view is inflated from the intro1 layout.
 */
package com.lorradex.ui.intro;

import androidx.fragment.app.Fragment;

import ehlb.com.lorradex.R;

public final class IntroSlide1Fragment extends Fragment {

  public IntroSlide1Fragment() {
    super(R.layout.intro1);
  }
}
