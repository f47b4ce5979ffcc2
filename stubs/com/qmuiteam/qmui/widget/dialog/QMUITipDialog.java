package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for QMUI's tip dialog (QMUI is served only with androidx parts that are not): a plain
 * Dialog showing a spinner for the loading icon type and the tip word.
 */
public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public static final int ICON_TYPE_LOADING = 1;

        private final Context context;
        private int iconType;
        private CharSequence tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.setPadding(48, 48, 48, 48);
            // Only the loading type draws an icon here; QMUI also draws icons for its success,
            // fail and info types.
            if (iconType == ICON_TYPE_LOADING) {
                content.addView(new ProgressBar(context));
            }
            if (tipWord != null) {
                TextView word = new TextView(context);
                word.setText(tipWord);
                content.addView(word);
            }
            dialog.setContentView(content);
            return dialog;
        }
    }
}
