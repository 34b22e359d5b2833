package com.dalriria;

import android.support.v4.app.Fragment;

/**
 * A blank page of RecipeCategory's pager.
 */
public class Homefragment1 extends Fragment {
}
