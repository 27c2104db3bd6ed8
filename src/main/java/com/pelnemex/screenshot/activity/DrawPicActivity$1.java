package com.pelnemex.screenshot.activity;

class DrawPicActivity$1 {
}
