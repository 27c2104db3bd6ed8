package com.pelnemex.screenshot.activity;

class SetPathActivity$3 {
}
