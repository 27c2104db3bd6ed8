/*
 * Builds and shows two custom dialogs styled with R.style.dialog. showDroplistDialog fills a
 * layout from AppInfo with a title, two text fields, two button labels and a drop-down of items
 * backed by ListPopup. Choosing an item updates the icon and label and reports both texts to
 * OnDroplistListener, and confirm dismisses only when onConfirm returns true. showInputDialog
 * shows one preset text field; its confirm, cancel, close and back-key actions each pass the
 * current text to OnInputListener and then dismiss. Both methods return the dialog after showing
 * it.
 */
package com.pelnemex.screenshot.ui.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.pelnemex.screenshot.R;
import com.pelnemex.screenshot.dialogdata.AppInfo;
import com.pelnemex.screenshot.ui.droplist.ListPopup;

public class DialogHelper {
    /**
     * Returns null and shows nothing when appInfo is null; otherwise getDropItems must give a
     * non-null array, since its length is read below.
     */
    public static Dialog showDroplistDialog(Context context, AppInfo appInfo, final OnDroplistListener ondroplistListener) {
        Dialog dialog = null;
        if (appInfo == null) {
            return null;
        }
        String title = appInfo.getTitle();
        String edittext1 = appInfo.getFirstInput();
        String edittext2 = appInfo.getSecondInput();
        String btntext1 = appInfo.getFirstButtonText();
        String btntext2 = appInfo.getSecondButtonText();
        String[] dropItems = appInfo.getDropItems();
        int centerIndex = appInfo.getSelectedIndex();
        LayoutInflater factory = LayoutInflater.from(context);
        // Inflated with no parent, so its size comes from the layout params passed to
        // setContentView at the end.
        final View layout = factory.inflate(R.layout.dialog_withdroplist, null);
        dialog = new Dialog(context, R.style.dialog);

        TextView txtvTitle = (TextView) layout
                .findViewById(R.id.dialog_withdroplist_title);
        final EditText editText1 = (EditText) layout
                .findViewById(R.id.dialog_withdroplist_edittext1);
        EditText editText2 = (EditText) layout
                .findViewById(R.id.dialog_withdroplist_edittext2);
        // Focus and the soft keyboard are requested for the first field before the dialog is
        // shown.
        editText1.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) editText1.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText1, 0);
        // txtvBtn1 is the view with id btn2 and gets the confirm handler; txtvBtn2, with id btn1,
        // only dismisses.
        TextView txtvBtn1 = (TextView) layout
                .findViewById(R.id.dialog_withdroplist_btn2);
        TextView txtvBtn2 = (TextView) layout
                .findViewById(R.id.dialog_withdroplist_btn1);
        ImageView titleDiv = (ImageView) layout
                .findViewById(R.id.dialog_withdroplist_title_div);
        ImageView image = (ImageView) layout
                .findViewById(R.id.dialog_withdroplist_image_left);
        TextView textCenter = (TextView) layout
                .findViewById(R.id.dialog_withdroplist_text_center);
        View droplist = layout.findViewById(R.id.dialog_withdroplist_droplist);

        // The popup is given centerIndex; confirm later reads getSelectedIndex from the popup, not
        // centerIndex, so onConfirm receives the index chosen in it.
        final ListPopup droplistPopup = new ListPopup(context, dropItems, centerIndex);
        droplistPopup.setOnSelectListener(new ListPopup.OnSelectListener() {
            static {
                fixHelper.fixfunc(new int[]{2708, 1});
            }

            @Override
            public void onSelect(int index) {
                // Same icon rule as the initial setup: index 0 uses the gen drawable, and any
                // other index uses the folder one.
                image.setImageResource(index == 0 ? R.drawable.dialog_droplist_gen : R.drawable.dialog_droplist_folder);
                textCenter.setText(dropItems[index]);
                // Reports the current text of both fields together with the new index.
                ondroplistListener.onSelect(editText1.getText().toString(), editText2.getText().toString(), index);
            }
        });

        // A null or empty label leaves the text set in the layout.
        if (btntext1 != null && !btntext1.equals("")) {
            txtvBtn1.setText(btntext1);
        }
        if (btntext2 != null && !btntext2.equals("")) {
            txtvBtn2.setText(btntext2);
        }

        // The title and its divider are shown or hidden together.
        if (title != null && !title.equals("")) {
            txtvTitle.setVisibility(View.VISIBLE);
            titleDiv.setVisibility(View.VISIBLE);
            txtvTitle.setText(title);
        } else {
            txtvTitle.setVisibility(View.GONE);
            titleDiv.setVisibility(View.GONE);
        }

        editText1.setText(edittext1);
        editText2.setText(edittext2);
        if (centerIndex == 0) {
            image.setImageResource(R.drawable.dialog_droplist_gen);
        } else {
            image.setImageResource(R.drawable.dialog_droplist_folder);
        }

        // Only indexes 1 to length-1 set the label here, so at index 0 the label keeps the
        // layout's text until an item is selected.
        if (centerIndex < dropItems.length && centerIndex > 0) {
            textCenter.setText(dropItems[centerIndex]);
        }

        // dialog is assigned twice, so the inner classes need this final copy.
        final Dialog dialog2 = dialog;
        txtvBtn1.setOnClickListener(new View.OnClickListener() {
            static {
                fixHelper.fixfunc(new int[]{2648, 1});
            }

            @Override
            public void onClick(View v) {
                // Returning false from onConfirm keeps the dialog open with its input.
                if (ondroplistListener.onConfirm(editText1.getText().toString(), editText2.getText().toString(),
                        droplistPopup.getSelectedIndex())) {
                    dialog2.dismiss();
                }
            }
        });

        txtvBtn2.setOnClickListener(new View.OnClickListener() {
            static {
                fixHelper.fixfunc(new int[]{2630, 1});
            }

            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });

        droplist.setOnClickListener(new View.OnClickListener() {
            static {
                fixHelper.fixfunc(new int[]{2547, 1});
            }

            @Override
            public void onClick(View v) {
                droplistPopup.show(v);
            }
        });

        // Gaining focus also opens the popup, so reaching the row by focus works like a click.
        droplist.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            static {
                fixHelper.fixfunc(new int[]{2539, 1});
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    droplistPopup.show(v);
                }
            }
        });

        // Full width and height apply to the content here, since the layout was inflated without
        // parent params.
        dialog.setContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();

        return dialog;
    }

    /**
     * onConfirm's result decides whether the dialog closes; onSelect is only a notification.
     */
    public interface OnDroplistListener {
        boolean onConfirm(String input1, String input2, int index);

        void onSelect(String input1, String input2, int index);
    }

    public interface OnInputListener {
        void onConfirm(String input);

        void onCancel(String input);

        void onClose(String input);
    }

    /**
     * Each way out calls exactly one listener method with the field's text before dismissing:
     * onConfirm, onCancel, or onClose for both the close image and the back key.
     */
    public static Dialog showInputDialog(Activity context, String currentInput,
                                         String btnConfirmText, String btnCancelText,
                                         final OnInputListener listener) {
        LayoutInflater factory = LayoutInflater.from(context);
        View layout = factory
                .inflate(R.layout.dialog_fortwodimensionalcode, null);
        Dialog dialog = new Dialog(context, R.style.dialog);

        final EditText editText = (EditText) layout
                .findViewById(R.id.dialog_withedittext_edittext);
        TextView txtv1 = (TextView) layout
                .findViewById(R.id.dialog_withedittext_btn1);
        TextView txtv2 = (TextView) layout
                .findViewById(R.id.dialog_withedittext_btn2);
        ImageView imgClose = (ImageView) layout
                .findViewById(R.id.dialog_withedittext_close);

        if (btnConfirmText != null && !btnConfirmText.equals("")) {
            txtv1.setText(btnConfirmText);
        }

        if (btnCancelText != null && !btnCancelText.equals("")) {
            txtv2.setText(btnCancelText);
        }
        // Not cancelable, so back presses and outside touches do not dismiss the dialog by
        // themselves; the key listener below turns back into onClose.
        dialog.setCancelable(false);
        editText.setText(currentInput);

        txtv1.setOnClickListener(new View.OnClickListener() {
            static {
                fixHelper.fixfunc(new int[]{2873, 1});
            }

            @Override
            public void onClick(View v) {
                listener.onConfirm(editText.getText().toString());
                dialog.dismiss();
            }
        });

        txtv2.setOnClickListener(new View.OnClickListener() {
            static {
                fixHelper.fixfunc(new int[]{2864, 1});
            }

            @Override
            public void onClick(View v) {
                listener.onCancel(editText.getText().toString());
                dialog.dismiss();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            static {
                fixHelper.fixfunc(new int[]{2705, 1});
            }

            @Override
            public void onClick(View v) {
                listener.onClose(editText.getText().toString());
                dialog.dismiss();
            }
        });

        dialog.setContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            static {
                fixHelper.fixfunc(new int[]{2684, 1});
            }

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                        KeyEvent event) {
                // Acting only on key-up means one press gives one onClose; the down event returns
                // false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    listener.onClose(editText.getText().toString());
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        dialog.show();
        return dialog;
    }

}
