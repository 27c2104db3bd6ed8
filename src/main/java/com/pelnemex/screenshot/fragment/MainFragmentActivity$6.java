package com.pelnemex.screenshot.fragment;

class MainFragmentActivity$6 {
}
