/*
 * Lists dream categories and explains dreams from the local data source, reached two ways: typing
 * text and tapping search, or tapping a category row and picking a title from a dialog.
 * onContentReady fills the category list from the dream string array, and each row's tag carries
 * the category that itemClickListener uses to fetch the titles shown in the dialog. Both paths end
 * in explainDream, which runs getAdviceText in a task behind a progress indicator, and
 * showExplainResult then formats the text and opens the result page. The type argument, 0 for
 * search and 1 for dialog picks, is passed through both so that only the dialog path dismisses the
 * dialog.
 */
package com.Fendavel.UI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.Dialog.StringListDialog;
import com.Fendavel.CustomClass.Item.holder.ItemClickListener;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.cache.DbManager;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;

import java.util.ArrayList;
import java.util.Vector;

public class Visitor_dreamexplain extends BaseActivity {


    private EditText dreamInput = null;
    private LinearLayout dreamListLayout = null;
    /**
     * A new dialog is created on each category tap; explainDream dismisses it when type is 1, so
     * it must be set before any dialog-path query runs.
     */
    private StringListDialog selectDialog;

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored while a dialog is showing, so repeated taps do not stack dialogs.
            if (selectDialog == null || !selectDialog.isShowing()) {
                String dreamType = v.getTag().toString();

                Vector<String> dreamNameVect = DbManager.getInstance(Visitor_dreamexplain.this).getDataSource().getTitleList(dreamType);
                if (dreamNameVect != null) {
                    int length = dreamNameVect.size();
                    // A category with no titles opens no dialog, and a null list is skipped the
                    // same way.
                    if (length == 0) {
                        return;
                    }
                    // The titles are copied into a final array so the click callback can map the
                    // tapped position straight to its title.
                    final String items[] = new String[length];
                    for (int i = 0; i < length; i++) {
                        items[i] = dreamNameVect.get(i);
                    }

                    selectDialog = new StringListDialog(Visitor_dreamexplain.this);
                    selectDialog.setMessageRes(R.string.dream_select_dream_detail);
                    selectDialog.showItems(items, new ItemClickListener() {

                        @Override
                        public void onItemClick(int pos) {
                            // Type 1 makes showExplainResult show the text unfiltered and makes
                            // both listeners dismiss the dialog.
                            explainDream(items[pos], 1);
                        }
                    });
                    selectDialog.show();
                }

            }
        }
    };

    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String dream = dreamInput.getText().toString().trim();
            String dreamString = dream.trim();
            // Blank input shows a toast instead of running a query.
            if (dreamString.length() > 0) {
                explainDream(dreamString, 0);
            } else {
                showToastResource(R.string.error_empty_dream_25);
            }
        }
    };

    private void onLoadMore() {
        String dreamType = "";
        String Type[] = this.getResources().getStringArray(R.array.dream);
        int length = Type.length;
        for (int i = 0; i < length; i++) {
            dreamType = Type[i];
            // Each row is inflated without a parent and then added, so rows are appended to
            // dreamListLayout in array order.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(Visitor_dreamexplain.this).inflate(
                    R.layout.item_user, null);
            TextView textName = (TextView) layout.findViewById(R.id.tvName);
            textName.setText(dreamType);
            // The tag holds the category string that itemClickListener reads back.
            layout.setTag(dreamType);
            layout.setOnClickListener(itemClickListener);
            dreamListLayout.addView(layout);
            // Only the last row hides its tvbar view.
            if (i == length - 1) {
                TextView textbar = (TextView) layout.findViewById(R.id.tvbar);
                textbar.setVisibility(View.GONE);
            }
        }
    }

    private void explainDream(final String dreamType, final int type) {
        // The indicator is shown before the task starts; both listeners hide it, so success and
        // failure each end it.
        showProgress(R.string.astro_common_querying);
        TaskBuilder.ofType(String.class)
                .setWork(new Work() {
                    public String queryExplain() {
                        return DbManager.getInstance(Visitor_dreamexplain.this).getDataSource().getAdviceText(dreamType, type);
                    }

                    @Override
                    public Object call() {
                        return queryExplain();
                    }
                }).addSuccessListener(new ResultListener<String>() {
            @Override
            public void onSuccess(String content) {
                showExplainResult(content, dreamType, type);
                if (type == 1) {
                    // Only the dialog path has an open dialog; on a type 0 search selectDialog may
                    // still be null.
                    selectDialog.dismiss();
                }
                hideProgress();
            }
        }).addErrorListener(new ErrorListener() {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (type == 1) {
                    selectDialog.dismiss();
                }
                // Any error in the query shows a generic no-explanation toast; on the dialog path
                // the dialog is closed first.
                showToastResource(R.string.dream_no_explain);
            }
        }).execute();
    }

    private void showExplainResult(String content, String showName, int type) {
        String destStr = "";
        // For typed searches the text is split on 。, repeated sentences are dropped with
        // first-seen order kept, and only sentences containing the search text survive. With
        // "snake bites。rain falls。snake bites" and showName "snake", the list is "snake
        // bites","rain falls" and the result is "snake bites。". If nothing matches, the result
        // page opens with empty text.
        if (type == 0) {
            // keep only the distinct sentences that mention the searched text
            String[] splitStr = content.split("。");
            ArrayList<String> strlist = new ArrayList<String>();
            for (String str : splitStr)
                if (!strlist.contains(str))
                    strlist.add(str);
            int length = strlist.size();
            for (int i = 0; i < length; i++) {
                String dest = strlist.get(i);
                if (dest.contains(showName)) {
                    destStr = destStr + dest + "。";
                }
            }
        } else {
            destStr = content;
        }
        // A line break is added after each 。 so the result page shows one sentence per line.
        destStr = destStr.replace("。", "。\n");
        String title = this.getResources().getString(R.string.dream_dreamof) + showName;
        Visitor_DreamExplain_result.start(Visitor_dreamexplain.this, title, destStr);
    }

    @Override
    protected int getTitleRes() {
        return R.string.function_dream;
    }

    @Override
    protected void setupContent(ViewGroup viewGroup) {
        View view = LayoutInflater.from(this).inflate(R.layout.visitor_dreamexplain, viewGroup);
        dreamInput = (EditText) view.findViewById(R.id.etDream);     //输入框
        TextView searchClick = (TextView) view.findViewById(R.id.tvSearch);
        searchClick.setOnClickListener(searchClickListener);         //点击搜索
        dreamListLayout = (LinearLayout) view.findViewById(R.id.llDreamList); //梦分类列表
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        // Rows are added here, after setupContent has set dreamListLayout.
        onLoadMore();
    }
}
