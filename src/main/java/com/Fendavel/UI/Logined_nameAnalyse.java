/*
 * Runs a name test. The user types a name or picks one from saved people or, with permission, from
 * contacts, and the test button turns it into people, calls releaseResources and reloads.
 * initAccount loads a NameAnalyseData that combines score info, per-character plate info and paid
 * luck info, and showConsumable renders it through showResult. Whether the luck data is consumed
 * decides between real details and placeholders with pay prompts. refreshRequested is set after an
 * OK result for request 1005 and makes only the next load ask the server.
 */
package com.Fendavel.UI;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.Fendavel.CustomClass.Dialog.StringListDialog;
import com.Fendavel.CustomClass.Item.holder.ItemClickListener;
import com.Fendavel.CustomClass.View.StateStrScoreView;
import com.Fendavel.CustomClass.View.TableView.NameAnalyseTableView;
import com.Fendavel.CustomClass.popup.NameAnalysePopup;
import com.Fendavel.Entity.CompositConsumable;
import com.Fendavel.Entity.Consumable;
import com.Fendavel.Entity.NameExplainInfo;
import com.Fendavel.Entity.NameLuckInfo;
import com.Fendavel.Entity.NamePlateInfo;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.Base.ConsumableActivity;
import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.constant.people.PeopleFilter;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.name.NameAnalyseCard;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util.StringUtils2;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 功能页面 - 姓名测试
 */
public class Logined_nameAnalyse extends ConsumableActivity {

    private EditText nameInput;
    private CheckBox multiNameBox;
    private TextView nameText;
    private TextView scoreText;
    private StateStrScoreView scoreView;
    private NameAnalyseTableView nameTable;
    private TextView featureText;// 姓名特点
    private TextView careerText;
    private TextView healthText;
    private TextView marriageText;
    private TextView fateText;
    private TextView detailText;
    private StringListDialog namePicker;
    private NameAnalysePopup scorePopup;
    private List<String> nameList;
    private String sex;

    /**
     * Tells the picker's click handler whether nameList came from contacts or from saved people,
     * since the two are read differently.
     */
    private boolean fromContacts = false;
    /**
     * Set by onActivityResult and cleared by loadNameData, so it forces at most one server
     * request.
     */
    private boolean refreshRequested = false;

    private void showExplainInfo(NameExplainInfo explainInfo) {
        String minute = getResources().getString(R.string.minute);
        // The overall score is shown with the minute string as its suffix.
        String score1 = String.valueOf(explainInfo.dNameScore) + minute;
        scoreText.setText(score1);

        String score2 = String.valueOf(explainInfo.iBzAddOrMinus);
        // Positive adjustments get an explicit plus sign. Zero stays 0 and negatives already carry
        // their minus, so 3 gives +3 and -2 gives -2.
        if (explainInfo.iBzAddOrMinus > 0) {
            score2 = "+" + score2;
        }
        String score3 = String.valueOf(explainInfo.iSymAddOrMinus);
        if (explainInfo.iSymAddOrMinus > 0) {
            score3 = "+" + score3;
        }
        String score4 = String.valueOf(explainInfo.iZyAddOrMinus);
        if (explainInfo.iZyAddOrMinus > 0) {
            score4 = "+" + score4;
        }

        scoreView.setScore(explainInfo.iThScore);
        // Each call replaces any earlier popup. detailText's click handler reads the field when
        // clicked, so it always toggles the latest one.
        scorePopup = new NameAnalysePopup(this, String.valueOf(explainInfo.dGejuScore),
                score2 + minute, score3 + minute, score4 + minute);
    }

    private void showLuckInfo(NameLuckInfo luckInfo) {
        // detailText is hidden first and shown again only for error code 0, so error results leave
        // no detail toggle visible.
        goneView(detailText);
        switch (luckInfo.getErrorCode()) {
            case 0:
                showView(detailText);
                if (luckInfo.isConsumed()) {
                    // 显示 详细
                    careerText.setText(luckInfo.sSyResult);
                    healthText.setText(luckInfo.sJkResult);
                    marriageText.setText(luckInfo.sHyResult);
                    fateText.setText(luckInfo.sTdResult);
                    detailText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Before any explain info has been shown the popup is null, and the
                            // click does nothing.
                            if (scorePopup != null) {
                                if (scorePopup.isShowing()) {
                                    // The arrow icon follows the popup: it points right as the
                                    // popup is hidden and down while it is shown anchored to
                                    // detailText.
                                    detailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_right, 0);
                                    scorePopup.hide();
                                } else {
                                    detailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down, 0);
                                    scorePopup.show(detailText);
                                }
                            }
                        }
                    });
                } else {
                    // Unpaid results keep the toggle visible, but clicking it only prompts the
                    // user to pay.
                    detailText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showToastResource(R.string.astro_common_pay_for_detail);
                        }
                    });
                }
                // The feature text is filled for paid and unpaid results alike. Only the career,
                // health, marriage and fate texts depend on consumption.
                featureText.setText(luckInfo.sXgResult);
                break;
            case 2:
                showMessage(R.string.error_familyname_exist_2);
                break;
            case 4:
                showMessage(R.string.error_yourname_nofind_4);
                break;
            // Code 5 and every unlisted code share the system-error message.
            case 5:
            default:
                showMessage(R.string.error_nametest_system_5);
                break;
        }
    }

    private void showNameTable(NamePlateInfo namePlateInfo, PeopleInfo people, boolean isConsumed) {
        // 拼音
        // 繁体
        // 属性
        // 笔画
        final int count = people.getSimpleName().length();
        // Four rows of count cells are stored in row-major order: cell r*count+i holds row r
        // (reading, traditional form, element, stroke count) for character i. With count 3, the
        // stroke row occupies indices 9-11.
        String[] nameData = new String[count * 4];
        nameTable.setColumnCount(count);

        if (isConsumed) {
            // The dash in the stored person name marks where the family name ends. With a dash at
            // index 2, columns 0 and 1 come from chrKxFamilyName and column 3 reads
            // chrKxSecondName[1].
            final int firstNameLen = people.getPersonName().indexOf("-");
            for (int i = 0; i < count; i++) {
                String sPhonetic, sTraditChar, sFiveElement, iWordCount;
                // 姓氏部分
                if (i < firstNameLen) {
                    sPhonetic = stripVariant(namePlateInfo.pep_kxname.chrKxFamilyName[i].sPhonetic);
                    sTraditChar = namePlateInfo.pep_kxname.chrKxFamilyName[i].sTraditChar;
                    sFiveElement = namePlateInfo.pep_kxname.chrKxFamilyName[i].sFiveElement;
                    iWordCount = String.valueOf(namePlateInfo.pep_kxname.chrKxFamilyName[i].iWordCount);
                } else {
                    sPhonetic = stripVariant(namePlateInfo.pep_kxname.chrKxSecondName[i - firstNameLen].sPhonetic);
                    sTraditChar = namePlateInfo.pep_kxname.chrKxSecondName[i - firstNameLen].sTraditChar;
                    sFiveElement = namePlateInfo.pep_kxname.chrKxSecondName[i - firstNameLen].sFiveElement;
                    iWordCount = String.valueOf(namePlateInfo.pep_kxname.chrKxSecondName[i - firstNameLen].iWordCount);
                }
                nameData[i] = sPhonetic;// 拼音
                nameData[i + count] = sTraditChar;// 繁体
                nameData[count * 2 + i] = sFiveElement;// 属性
                nameData[count * 3 + i] = iWordCount;// 笔画
            }
        } else {
            // Unpaid results put a question mark in each of the 4*count cells, hiding the
            // per-character details.
            for (int i = 0; i < nameData.length; i++) {
                nameData[i] = "?";
            }
        }

        nameTable.setData(Arrays.asList(nameData));
    }

    // 多音字只取"|"前的第一个读音
    private String stripVariant(String reading) {
        // Because the test is indexOf > 0, a bar at position 0 leaves the string unchanged. The
        // bar is escaped because split takes a regex, so zhong|chong returns zhong.
        if (reading.indexOf("|") > 0) {
            String[] raw = reading.split("\\|");
            return raw[0];
        }
        return reading;
    }

    /**
     * The dialog and its list are built on the first call, rebuilt while the list is empty, and
     * reused after that. Contacts are used only when no saved names exist and the permission was
     * granted.
     */
    private void showNameSelector(boolean isLoaded) {
        // A rebuild also happens while the previous list came out empty, so names saved later are
        // picked up on the next call.
        if (namePicker == null || nameList == null || nameList.isEmpty()) {
            namePicker = new StringListDialog(this);

            nameList = PeopleFilter.ALL.getNames();
            fromContacts = false;
            if (nameList.size() == 0 && isLoaded) {
                nameList = CommonUtils.getContactNames(this);
                // With no contact list the method returns before showing anything. nameList is
                // then null, so the next call rebuilds the picker.
                if (nameList == null) {
                    showToast("no name to select");
                    return;
                }
                fromContacts = true;
            }

            namePicker.showItems(nameList, new ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    namePicker.dismiss();

                    String select;
                    // Contact names carry no sex or family-name split, so the box is cleared and
                    // sex defaults to the male short string.
                    if (fromContacts) {
                        select = nameList.get(position);
                        multiNameBox.setChecked(false);
                        sex = getString(R.string.male_short);
                    } else {
                        // The click position indexes getPeopleList(), so it selects the intended
                        // person only when that list lines up with the names PeopleFilter.ALL
                        // supplied.
                        PeopleInfo people = ModuleProvider.getPeopleInfoModule().getPeopleList().get(position);
                        select = people.sPersonName;
                        // A dash after index 1 means a family name of two or more characters: AB-C
                        // checks the box and A-BC does not.
                        multiNameBox.setChecked(select.indexOf("-") > 1);
                        sex = people.sSex;
                    }

                    // Dashes are stripped for display, and buildPeopleInfo puts one back according
                    // to the checkbox.
                    nameInput.setText(select.replace("-", ""));
                }
            });
            namePicker.setMessageRes(R.string.please_select);
        }

        namePicker.show();
    }

    @Override
    protected void showMessage(int resId) {
        String message = getResources().getString(resId);
        // Even in the message state, the name and the state string of the score view are refreshed
        // and the score text is cleared.
        nameText.setText(people.getSimpleName());
        scoreView.setStateStr(resId);
        scoreText.setText("");
        // For the pay-for-detail message, the feature text keeps what it already shows, since that
        // part needs no payment. Every other message overwrites it too.
        if (resId == R.string.astro_common_pay_for_detail) {
            // do nothing
        } else {
            featureText.setText(message);
        }
        careerText.setText(message);
        healthText.setText(message);
        marriageText.setText(message);
        fateText.setText(message);
    }

    @Override
    protected void setupContent(ViewGroup container) {
        LayoutInflater.from(this).inflate(R.layout.astro_activity_name_analyse, container);

        container.findViewById(R.id.tv_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds people from the current input before releasing resources and reloading,
                // so loadNameData uses the new name.
                people = buildPeopleInfo();

                releaseResources();
                onLoadMore();
            }
        });

        container.findViewById(R.id.iv_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the name picker, asking for the contacts permission first if it is not yet
                // granted.
                requestContactsPermission();
            }
        });

        detailText = (TextView) container.findViewById(R.id.tv_detail);
        scoreView = (StateStrScoreView) container.findViewById(R.id.ssv_score);
        multiNameBox = (CheckBox) container.findViewById(R.id.cb_multi_name);
        nameInput = (EditText) container.findViewById(R.id.et_name);
        nameText = (TextView) container.findViewById(R.id.tv_name);
        scoreText = (TextView) container.findViewById(R.id.tv_score);
        nameTable = (NameAnalyseTableView) container.findViewById(R.id.ntv_table);
        featureText = (TextView) container.findViewById(R.id.tv_feature_content);
        careerText = (TextView) container.findViewById(R.id.tv_career_content);
        healthText = (TextView) container.findViewById(R.id.tv_health_content);
        marriageText = (TextView) container.findViewById(R.id.tv_marriage_content);
        fateText = (TextView) container.findViewById(R.id.tv_fate_content);

        setBuyButton(container.findViewById(R.id.tv_consume));

        // The checkbox starts from the current people's name, using the same dash-after-index-1
        // rule as the picker.
        final boolean isMulti = people.getPersonName().indexOf("-") > 1;
        multiNameBox.setChecked(isMulti);
        scoreText.requestFocus();
    }

    protected void showResult(NameAnalyseData data) {
        showExplainInfo(data.mExplainInfo);
        // The consumed state of the luck data decides whether the table shows real details or
        // question marks.
        showNameTable(data.mNamePlateInfo, people, data.consumableData.isConsumed());
        showLuckInfo(data.consumableData);
    }

    @Override
    protected Serializable initAccount() {
        return loadNameData();
    }

    @Override
    protected void showConsumable(Consumable consumable) {
        showResult((NameAnalyseData) consumable);
    }

    @Override
    protected void initData2() {
        super.initData2();

        // Without a login, people becomes the demo user after the base setup, so the screen still
        // has a person to show.
        if (!ModuleProvider.getAccountModule().isLogined()) {
            people = PeopleInfo.getDemoUser();
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.function_name_analyse;
    }

    @Override
    protected String getPayTitle() {
        // The pay screen is titled with the name without dashes.
        return people.getSimpleName();
    }

    @Override
    @Nullable
    public ShareContent createShareContent() {
        int strRes = 0;
        // Uses the same error mapping as showLuckInfo. Any nonzero error shows its message as a
        // toast, and the method returns null instead of a card.
        switch (((NameAnalyseData) data).getErrorCode()) {
            case 0:
                break;
            case 2:
                strRes = R.string.error_familyname_exist_2;
                break;
            case 4:
                strRes = R.string.error_yourname_nofind_4;
                break;
            case 5:
            default:
                strRes = R.string.error_nametest_system_5;
                break;
        }

        if (strRes != 0) {
            showToastResource(strRes);
            return null;
        }

        if (people == null) {
            return null;
        }

        // The card takes the displayed name, score and feature text, so it mirrors what the screen
        // last rendered.
        return new NameAnalyseCard(nameText.getText().toString(), scoreText.getText().toString(),
                scoreView.getScore(), featureText.getText().toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On an OK result for request 1005, the next load is forced to the server through
        // refreshRequested, and a reload starts at once.
        if (resultCode == Activity.RESULT_OK && requestCode == 1005) {
            refreshRequested = true;
            onLoadMore();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Request code 1 is the code requestContactsPermission uses. Contacts are allowed only
        // when READ_CONTACTS came back granted; otherwise the picker offers saved names only.
        if (requestCode == 1) {
            if (permissions.length > 0 && Manifest.permission.READ_CONTACTS.equals(permissions[0])
                    && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showNameSelector(true);
            } else {
                showNameSelector(false);
            }
        } else {
            showNameSelector(false);
        }
    }

    @NonNull
    private PeopleInfo buildPeopleInfo() {
        String nameStr = nameInput.getText().toString().trim();
        // The checkbox decides how formatNameWithDash places the family-name dash in the trimmed
        // input.
        nameStr = StringUtils2.formatNameWithDash(nameStr, multiNameBox.isChecked(), this);

        PeopleInfo people;
        // Empty input keeps the current people, which may be null.
        if (TextUtils.isEmpty(nameStr)) {
            people = this.people;
        } else {
            people = new PeopleInfo();
            // Typing the demo user's own name reuses the demo object instead of building a new
            // person.
            if (this.people != null && this.people.isDemo() && nameStr.equals(this.people.getPersonName())) {
                people = this.people;
            } else {
                people.setPersonName(nameStr);
                // A missing sex defaults to the male short string and is stored in the field, so
                // later builds reuse it.
                if (TextUtils.isEmpty(sex)) {
                    sex = getString(R.string.male_short);
                }
                people.setSex(sex);
            }
        }
        return people;
    }

    private void requestContactsPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 routes the answer to the matching branch of
            // onRequestPermissionsResult, which then opens the picker either way.
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_CONTACTS }, 1);
        } else {
            showNameSelector(true);
        }
    }

    protected NameAnalyseData loadNameData() {
        NameAnalyseData data = new NameAnalyseData();
        // The score info and the per-character plate info come from the data module for the same
        // people.
        data.mExplainInfo = ModuleProvider.getDataModule().getDataByPeopleInfo(NameExplainInfo.class, people);
        data.mNamePlateInfo = ModuleProvider.getDataModule().getDataByPeopleInfo(NamePlateInfo.class, people);

        // The flag is read and cleared together, so only the first load after a 1005 result asks
        // the server.
        boolean requestFromServer = this.refreshRequested;
        this.refreshRequested = false;

        data.consumableData = NameLuckInfo.getData(people, requestFromServer);

        return data;
    }

    @Cached
    static class NameAnalyseData extends CompositConsumable<NameLuckInfo> {
        NameExplainInfo mExplainInfo;
        NamePlateInfo mNamePlateInfo;

        int getErrorCode() {
            return consumableData.getErrorCode();
        }
    }
}
