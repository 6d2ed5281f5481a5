/*
 * Base for the number-test views. A subclass inflates its own layout and then calls
 * initViewParent, which finds the number field and the start button and attaches the listeners.
 * When an edit leaves the field text different from mNumber, the watcher calls the subclass's
 * textChanged first and only then copies the text into mNumber. A tap on the start button calls
 * the subclass's start, which reads mNumber. mNumber is marked for saved state, and
 * afterRestoreState is the hook that runs after restore.
 */
package com.Fendavel.UI.numberTest;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.common.state.annotation.RestoreCallback;
import com.Fendavel.common.state.annotation.SavedState;
import com.Fendavel.modules.share.detail.ShareContent;
import com.nd.sdp.imapp.fix.Hack;

public abstract class BaseTestView extends LinearLayout {
    private static final String TAG = "BaseTestView";

    protected EditText etNumber;
    /**
     * Holds the last text the watcher accepted. start in each subclass reads this field, not the
     * EditText.
     */
    @SavedState
    protected String mNumber;

    private TextWatcher mTextWatcher = new TextWatcher() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Edits that leave the text equal to mNumber skip textChanged, so such an edit does
            // not hide a shown result.
            if (!s.toString().equals(mNumber)) {
                // textChanged runs while mNumber still holds the previous text. If a subclass
                // edits s here, for example by clearing it, the watcher runs again for the new
                // text before this call returns.
                textChanged(s);
                mNumber = s.toString();
            }
        }
    };

    private OnClickListener clickStart = new OnClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onClick(View v) {
            start();
        }
    };

    public BaseTestView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public BaseTestView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RestoreCallback
    protected void afterRestoreState() {

    }

    @Override
    public void saveHierarchyState(SparseArray<Parcelable> container) {
        super.saveHierarchyState(container);
    }

    /**
     * Subclasses must call this after inflating a layout that contains R.id.etNumber and
     * R.id.tvStartTest, or the lookups return null and the casts or listener calls throw.
     */
    protected void initViewParent() {
        etNumber = (EditText) findViewById(R.id.etNumber);
        etNumber.addTextChangedListener(mTextWatcher);

        etNumber.setSaveEnabled(true);
        // After this the field no longer has R.id.etNumber as its id, so etNumber is the way to
        // reach it. Its saved text is stored under the class's hash code.
        etNumber.setId(getClass().hashCode());     //todo 保证唯一性

        TextView tvStart = ((TextView) findViewById(R.id.tvStartTest));
        tvStart.setOnClickListener(clickStart);
    }

    public abstract String getTypeTag();

    /**
     * Returns null when there is nothing to share; the subclasses also show a toast in that case.
     */
    @Nullable
    public abstract ShareContent getShareEntity();

    protected abstract void start();

    /**
     * Called only for edits that change the text; subclasses use it to hide results that belonged
     * to the old number.
     */
    protected abstract void textChanged(Editable s);
}
