/*
 * Lets the user enter a name and pick a sex, then opens Logined_nameYearResult for that person.
 * Once content is ready, onContentReady gets the PeopleInfoModule and initAccount pre-fills the
 * name, sex and suggestion list from the current person. The shared male flag drives the sex
 * button background, the name input and which suggestion list is loaded. The toggle in onClick
 * keeps all three in step. Pressing start builds a new PeopleInfo and passes it on as JSON.
 */
package com.Fendavel.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.ItemNameInput;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.constant.CacheKeys;
import com.Fendavel.constant.people.PeopleFilter;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.people.PeopleInfoModule;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 取名中的算流年,根据用户输入的名字性别返回此名字在该年的运势
 */
public class Logined_nameYear extends BaseActivity implements View.OnClickListener
{
    private TextView sexButton;

    private ItemNameInput nameInput;

    private PeopleInfoModule peopleInfoModule;
    /**
     * Single source of the selected sex: buildPeopleInfo, updateNameList and the name input all
     * read it.
     */
    private boolean male;

    public Logined_nameYear()
    {
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns null when the input yields no name, and the start click then does nothing. The sex
     * is stored as one of two literal strings chosen by the male flag.
     */
    private PeopleInfo buildPeopleInfo(){
        String name = nameInput.getName();
        PeopleInfo peopleInfo = null;
        if (name != null)
        {
            peopleInfo = new PeopleInfo();
            peopleInfo.setPersonName(name);
            peopleInfo.setSex(male ? "男" : "女");
        }
        return peopleInfo;
    }

    /**
     * The person is sent as a JSON string, not as a Serializable. Logined_nameYearResult parses it
     * back with JsonUtils.fromJson under the same key.
     */
    private void startResult(PeopleInfo people){
        Bundle bundle = new Bundle();
        bundle.putString(CacheKeys.peopleInfoKey, JsonUtils.toJson(people));
        ActivityStack.startActivityWithExtras(this,Logined_nameYearResult.class,bundle);
    }

    /**
     * Despite the parameter name, it is passed the male flag: true loads the male name list and
     * false the female one.
     */
    private void updateNameList(boolean isRandomYourName){
        List<String> names;
        if (isRandomYourName)
        {
            names = PeopleFilter.MALE.getNames();
        }
        else
        {
            names = PeopleFilter.FEMALE.getNames();
        }
        nameInput.setData(names);
    }

    /**
     * Needs setupContent to have bound sexButton and nameInput, and onContentReady to have set
     * peopleInfoModule. The hyphen position is read before hyphens are removed. "AB-C" has index 2
     * and turns multi mode on. "A-BC" (index 1) and a name without a hyphen (index -1) leave it
     * off.
     */
    private void initAccount()
    {
        PeopleInfo peopleInfo = peopleInfoModule.getCurrent();
        String name = peopleInfo.getPersonName();
        int index = name.indexOf("-");
        name = name.replace("-", "");
        male = peopleInfo.isMale();
        if (peopleInfo.isMale())
        {
            //是男的,点击按钮切换到女的
            sexButton.setBackgroundResource(R.drawable.as_common_2item_left);
        }
        else
        {
            //是女的,点击切换到男的
            sexButton.setBackgroundResource(R.drawable.as_common_2item_right);
        }

        nameInput.setMale(male);
        nameInput.setIsMulti(index > 1);
        nameInput.setName(name);

        // Suggestions follow the stored person's sex, so the list matches the pre-selected button
        // state.
        updateNameList(male);
    }

    @Override
    protected void setupContent(ViewGroup viewGroup)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.logined_nameyear, viewGroup);
        view.findViewById(R.id.tvStart).setOnClickListener(this);
        sexButton = (TextView) view.findViewById(R.id.tvSex);
        sexButton.setOnClickListener(this);
        nameInput = (ItemNameInput) view.findViewById(R.id.inputNameYear);
    }

    @Override
    protected int getTitleRes()
    {
        return R.string.astro_name_year;
    }

    @Override
    protected void onContentReady()
    {
        super.onContentReady();
        peopleInfoModule = ModuleProvider.getPeopleInfoModule();
        initAccount();
    }

    @Override
    public void onClick(View view)
    {
        int i = view.getId();
        if (i == R.id.tvStart)
        {
            PeopleInfo peopleInfo = buildPeopleInfo();
            if (peopleInfo != null)
            {
                // releaseResources is called before the result screen starts and before a sex
                // toggle.
                releaseResources();
                startResult(peopleInfo);
            }
        }
        else if (i == R.id.tvSex)
        {
            releaseResources();

            //切换男女
            if (male)
            {
                //当前是男的,点击切换到女的
                sexButton.setBackgroundResource(R.drawable.as_common_2item_right);
                male = false;
            }
            else
            {
                //当前是女的,点击切换到男的
                sexButton.setBackgroundResource(R.drawable.as_common_2item_left);
                male = true;
            }

            nameInput.setMale(male);
            updateNameList(male);
        }
    }
}
