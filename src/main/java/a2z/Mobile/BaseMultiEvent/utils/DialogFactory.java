package a2z.Mobile.BaseMultiEvent.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;

public final class DialogFactory {

  private DialogFactory() {
  }

  /**
   * A dialog showing the layout, with the title when one is given and a negative button when its
   * text is given. The button runs the listener, if any, and closes the dialog. The dialog is not
   * shown yet; its views can be looked up once it is.
   */
  public static AlertDialog create(Context context, @LayoutRes int layout, String title,
                                   String negativeText, DialogInterface.OnClickListener negativeListener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(layout);
    if (title != null) {
      builder.setTitle(title);
    }
    if (negativeText != null) {
      builder.setNegativeButton(negativeText, negativeListener);
    }
    return builder.create();
  }
}
