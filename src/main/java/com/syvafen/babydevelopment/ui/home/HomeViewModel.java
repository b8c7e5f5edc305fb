package com.syvafen.babydevelopment.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * HomeFragment obtains this model but reads nothing from it.
 */
public class HomeViewModel extends ViewModel {
}
