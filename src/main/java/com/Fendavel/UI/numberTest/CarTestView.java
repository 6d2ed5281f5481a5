/*
 * Car plate test view. The user types letters and digits and may pick a city from a grid in a
 * dialog. start queries the local database through DbManager. With no city it passes the whole
 * number to getDetail. With a city it passes the city, the first character and the last five
 * characters to getFortuneText. The result is shown in tvTestResult and kept in mResult, and
 * afterRestoreState restores it together with mCity. An edit or a city pick hides the result, and
 * getShareEntity builds content only while the result is visible.
 */
package com.Fendavel.UI.numberTest;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.Fendavel.CustomClass.Dialog.CustomViewDialog;
import com.Fendavel.Entity.RuntimeState;
import com.Fendavel.UI.R;
import com.Fendavel.cache.DbManager;
import com.Fendavel.common.state.annotation.SavedState;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.fortune.CarNumberTest;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.regex.Pattern;

public class CarTestView extends BaseTestView {
    private TextView tvTestResult;

    /**
     * Used with matches(), so the whole input must be exactly six ASCII letters or digits:
     * "A12345" passes and "A1234" fails. It is required only when a city is set.
     */
    private Pattern regexCarFull = Pattern.compile("[A-Za-z0-9]{6}");
    /**
     * Matches any run of ASCII letters or digits, including the empty string; textChanged uses it
     * to reject input.
     */
    private Pattern regexCar = Pattern.compile("[A-Za-z0-9]*");

    @SavedState
    private String mCity;
    @SavedState
    private String mResult;

    /**
     * start reads the city from this view's text, not from mCity; an empty text means no city is
     * selected.
     */
    private TextView tvCity = null;

    /**
     * Built on the first city tap and reused afterwards.
     */
    private CustomViewDialog mCityDialog;

    public CarTestView(Context context) {
        super(context);
        initView();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CarTestView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarTestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The layout must be inflated before initViewParent, which looks up views the layout
        // provides.
        LayoutInflater.from(getContext()).inflate(R.layout.astro_view_car_test, this, true);
        tvTestResult = (TextView) findViewById(R.id.tvCarTestResult);
        tvCity = (TextView) findViewById(R.id.tvCity);
        tvCity.setOnClickListener(clickCity);
        initViewParent();
    }

    @Override
    protected void afterRestoreState() {
        super.afterRestoreState();

        tvCity.setText(mCity);
        // A result is shown again only if one was saved, in the same two-newline format that start
        // uses.
        if (mResult != null) {
            tvTestResult.setText("\n\n" + mResult);
            tvTestResult.setVisibility(VISIBLE);
        }
    }

    @Nullable
    @Override
    public ShareContent getShareEntity() {
        CarNumberTest carShare = null;
        // The result view is hidden on every edit and city pick, so a visible result always
        // matches the current city and number. The shared plate is the city text followed directly
        // by mNumber.
        if (tvTestResult.getVisibility() == VISIBLE) {
            carShare = new CarNumberTest(tvCity.getText() + mNumber, mResult);
        } else {
            CommonUtils.showToastById(getContext(), R.string.hint_share_unavailable);
        }
        return carShare;
    }

    @Override
    public String getTypeTag() {
        return "TEST_CAR";
    }

    private OnClickListener clickCity = new OnClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onClick(View v) {
            // Casts the Context to Activity, so this view must be hosted directly by an Activity.
            ActivityStack.hideSoftKeyboard((Activity) getContext());
            // The first tap builds, fills and shows the dialog; later taps only show it again if
            // it is not already showing.
            if (mCityDialog == null) {
                mCityDialog = new CustomViewDialog(getContext());
                mCityDialog.setMessageRes(R.string.numbertest_select_city);
                GridView gridView = createCityList();
                mCityDialog.addCustomView(gridView);
                mCityDialog.show();
            } else if (!mCityDialog.isShowing()) {
                mCityDialog.show();
            }
        }
    };

    private GridView createCityList() {
        GridView gridView = new GridView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 10, 0, 10);
        gridView.setLayoutParams(lp);

        // Auto-fit columns, each at least a fifth of RuntimeState.counter wide, stretched to fill
        // the row.
        gridView.setNumColumns(GridView.AUTO_FIT);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setColumnWidth(RuntimeState.counter / 5);
        gridView.setHorizontalSpacing(2);
        gridView.setVerticalSpacing(2);

        final String[] cities = getResources().getStringArray(R.array.city);

        gridView.setAdapter(new BaseAdapter() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public int getCount() {
                return cities.length;
            }

            @Override
            public Object getItem(int position) {
                // Returns the index, not the city string; the click listener reads
                // cities[position] itself.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Text size, height, gravity and color are set only on new views; recycled views
                // only get their text replaced.
                if (convertView == null) {
                    TextView tv = new TextView(getContext());
                    tv.setTextSize(17);
                    tv.setHeight(CommonUtils.dpToPx(getContext(), 30));
                    tv.setText(cities[position]);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(getResources().getColor(R.color.astro_text));
                    return tv;
                } else {
                    TextView tv = (TextView) convertView;
                    tv.setText(cities[position]);
                    return tv;
                }
            }
        });

        //响应item点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a city closes the dialog, removes tvCity's compound drawables, stores
                // the city and hides any result computed for the old city.
                mCityDialog.dismiss();
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mCity = cities[position];
                tvCity.setText(mCity);
                tvTestResult.setVisibility(GONE);
            }
        });

        return gridView;
    }

    @Override
    protected void start() {
        String number = mNumber;

        // A first check for any selection: the text must be non-empty and only ASCII letters or
        // digits, of any length.
        if (TextUtils.isEmpty(mNumber) || !mNumber.matches("[0-9a-zA-Z]*")) {
            CommonUtils.showToastById(getContext(), R.string.error_wrong_car_number_23);
            return;
        }
        String city = tvCity.getText().toString().trim();
        if (TextUtils.isEmpty(city)) {
            // With no city, the whole number of any length goes to getDetail.
            mResult = DbManager.getInstance(getContext()).getDataSource().getDetail(number);
        } else {
            // With a city, the stricter six-character rule applies before the split.
            if (!regexCarFull.matcher(number).matches()) {
                CommonUtils.showToastById(getContext(), R.string.error_wrong_car_number_23);
                return;
            }
            // Splits a six-character number: "A12345" becomes "A" and "12345".
            String regFirst = number.substring(0, 1);
            String regSecond = number.substring(1);
            mResult = DbManager.getInstance(getContext()).getDataSource().getFortuneText(city, regFirst, regSecond);
        }

        // An empty result or the literal "error res" is replaced by the no-result text, so what is
        // shown and shared is never empty.
        if (TextUtils.isEmpty(mResult) || mResult.equals("error res")) {
            mResult = getResources().getString(R.string.numbertest_no_result);
        }
        tvTestResult.setText("\n\n" + mResult);
        ActivityStack.hideSoftKeyboard((Activity) getContext());
        tvTestResult.setVisibility(VISIBLE);
    }

    @Override
    protected void textChanged(Editable s) {
        // Any character outside A-Z, a-z and 0-9 clears the whole field, not just that character.
        // The clear goes through the watcher again with empty text.
        if (!regexCar.matcher(s).matches()) {
            s.clear();
        }
        // Also runs for the empty text produced by the clear above, so the result stays hidden.
        tvTestResult.setVisibility(GONE);
    }
}
