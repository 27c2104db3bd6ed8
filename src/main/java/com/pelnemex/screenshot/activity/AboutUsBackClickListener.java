/*
 * Click listener that closes the about screen: it keeps the activity given to its constructor and
 * calls its finish on every click.
 */
package com.pelnemex.screenshot.activity;

import android.view.View;

import com.ali.fixHelper;

class AboutUsBackClickListener
  implements View.OnClickListener
{
  final AboutUsActivity activity;

  static
  {
    fixHelper.fixfunc(new int[]{695, 1});
  }

  AboutUsBackClickListener(AboutUsActivity aboutUs)
  {
    activity = aboutUs;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
