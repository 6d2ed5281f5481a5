/*
 * Runs a fortune-stick drawing sequence as a state machine held in the state field, driven by
 * shake callbacks from ShakeRingController and by taps on the note and next views. State 0 listens
 * with a threshold of 3 and state 1 counts shakes. State 2 waits for a draw shake, and state 3
 * shows the drawn stick and waits for a cup toss. States 4 and 5 show a bad or good toss, and
 * state 6 shows the parsed verse and explanation. Each handler changes state and then calls
 * updateView, which sets the threshold, ring, visible views, texts and background for that state.
 */
package com.Fendavel.UI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Fendavel.UI.Base.BaseShareActivity;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util2.ShakeRingController;
import com.Fendavel.cache.DbManager;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.fortune.FortuneStickShare;

import java.util.Vector;

public class Visitor_draw extends BaseShareActivity
{
    public LinearLayout contentLayout;
    private TextView nextButton = null;
    private TextView captionView = null;
    private TextView noteView = null;
    private TextView explainView = null;
    private TextView imgView = null;
    private RelativeLayout drawLayout = null;
    /**
     * Rows for the drawn stick from the database: entry 0 is the stick number prefixed with 第, and
     * entries 1 to 6 are the texts laid out in state 6; drawLot replaces the list, and it may
     * become null when nothing is found.
     */
    private Vector<String> resultItems = new Vector<>();
    private LinearLayout bgLayout = null;
    private ScrollView resultScroll;
    private String resultText = "";
    private String explainText = "";
    /**
     * Current step, 0 to 6; handlers set it and then pass it to updateView, whose parameter
     * shadows this field.
     */
    private int state = 0;
    /**
     * lockLayoutHeight pins the content height only while this is 0.
     */
    private int layoutState;
    /**
     * The losing toss value stored by checkCup, at most 3; updateView chooses the face or back
     * image depending on whether it exceeds 1.
     */
    private int cupLevel = 0;
    private ShakeRingController drawManager = null;
    /**
     * Set when shaking stops during state 2 and cleared by thresholds and taps, so onReset swaps
     * the image only after a stop in the same draw.
     */
    private boolean touching = false;
    private Vibrator vibrator;

    /**
     * Each callback acts only in the states it checks and ignores all other states.
     */
    private ShakeRingController.ShakeListener drawListener = new ShakeRingController.ShakeListener()
    {
        @Override
        public void onStart()
        {
            // The first shake start moves from the prompt to counting state 1; later starts during
            // state 1 only refresh the remaining-shake text.
            if (state == 0)
            {
                onLoadMore();
            }
            else if (state == 1)
            {
                updateView(state);
            }
        }

        @Override
        public void onThreshold()
        {
            touching = false;
            switch (state)
            {
                case 1:
                    // Once the count is reached, the phone vibrates for 100 ms after a 200 ms
                    // delay, and initAccount moves the flow to state 2.
                    new Handler().postDelayed(new Runnable()    // 拿起摇一摇抽签界面，停留快速摇晃时提示抽签
                    {
                        @Override
                        public void run()
                        {
                            vibrator.vibrate(100);
                        }
                    }, 200);
                    initAccount();
                    break;
                case 2:
                    // A threshold in state 2 draws a stick and one in state 3 tosses the cup; in
                    // other states it only redraws.
                    drawLot();
                    break;
                case 3:
                    checkCup();
                    break;
            }
            updateView(state);
        }

        @Override
        public void onStop()
        {
            // During drawing, a pause in shaking shows the still image and sets touching, which
            // onReset checks.
            if (state == 2)
            {
                touching = true;
                imgView.setBackgroundResource(R.drawable.as_draw_draw);
            }
        }

        @Override
        public void onReset()
        {
            // Shows the alternate draw image only after onStop has set touching in this state.
            if (state == 2 && touching)
            {
                imgView.setBackgroundResource(R.drawable.as_draw_draw1);
            }
        }

        @Override
        public void onShake()
        {
        }
    };

    private View.OnClickListener nextClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            touching = false;
            // A bad toss (4) goes back to drawing in state 2 and a good toss (5) opens the result
            // in state 6; other states only redraw.
            switch (state)
            {
                case 4:
                    state = 2;
                    break;
                case 5:
                    state = 6;
                    break;
            }
            updateView(state);
        }
    };

    private View.OnClickListener noteClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            touching = false;
            switch (state)
            {
                // Taps follow the same steps as shakes: 0 jumps straight to state 2 without the
                // shake count, 2 draws, and 3 plays the ring and tosses.
                case 0:
                    initAccount();
                    break;
                case 2:
                    drawLot();
                    break;
                case 3:
                    drawManager.playRing();
                    checkCup();
                    break;
            }
            updateView(state);
        }
    };

    private void updateView(int state)
    {
        // Each call first restores the drawing layout and default background; only state 6
        // replaces these with the result scroll, the share view and the main background, applied
        // at the end.
        goneView(shareView);
        goneView(resultScroll);

        showView(drawLayout);
        Drawable bg = getResources().getDrawable(R.drawable.bg_draw);
        switch (state)
        {
            case 0:
                // State 0 starts listening again with threshold 3 and the ring off; handleBack
                // reaches this setup by resetting to 0.
                drawManager.startListening();
                drawManager.setThreshold(3);
                drawManager.setRingEnabled(false);

                goneView(imgView);
                goneView(nextButton);

                captionView.setText(R.string.draw_xiang);
                setTextFromResource(noteView, R.string.draw_xiang_note);

                break;
            case 1:
                goneView(imgView);
                goneView(nextButton);
                captionView.setText(R.string.draw_xiang);

                int shakeCount = drawManager.getShakeCount();
                // For example, after 1 shake the text reports 1 done and 2 remaining.
                int remain = 3 - shakeCount;
                noteView.setText(getString(R.string.draw_xiang_remain, String.valueOf(shakeCount), String.valueOf(remain)));
                break;

            case 2:
                drawManager.startListening();
                drawManager.setThreshold(5);
                drawManager.setRingEnabled(true);

                showView(imgView);
                imgView.setBackgroundResource(R.drawable.as_draw_draw); //默认为可摇摇状态
                goneView(nextButton);

                captionView.setText(R.string.draw_qian);
                setTextFromResource(noteView, R.string.draw_qian_note);

                break;
            case 3:
                showView(imgView);
                goneView(nextButton);

                imgView.setBackgroundResource(R.drawable.as_draw_draw_result);
                // Removes 第 from entry 0 to get the stick number for both texts, then highlights
                // the bracketed part of the note.
                String drawCount = resultItems.get(0).toString().replace("第", "");
                captionView.setText(getString(R.string.draw_qian_get, drawCount));
                noteView.setText(getString(R.string.draw_qian_get_note, drawCount));
                setHighlightedText(noteView, noteView.getText().toString());

                break;
            case 4:
                // Listening stops 300 ms later through a Handler on the calling thread's looper,
                // after the toss result is drawn; drawing again restarts it in state 2.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        drawManager.stopListening();
                    }
                }, 300);

                showView(imgView);
                showView(nextButton);
                nextButton.setText(R.string.draw_again);
                // A losing toss of 2 or 3 shows the face image and text; 1 or lower shows the back
                // image and text.
                if (cupLevel > 1)
                {
                    imgView.setBackgroundResource(R.drawable.as_icon_cup_bad);
                    captionView.setText(R.string.draw_qian_cup);
                    noteView.setText(R.string.draw_qian_cup_face);
                }
                else
                {
                    imgView.setBackgroundResource(R.drawable.as_icon_cup_bad2);
                    captionView.setText(R.string.draw_qian_cup);
                    noteView.setText(R.string.draw_qian_cup_back);
                }

                break;
            case 5:
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        drawManager.stopListening();
                    }
                }, 300);

                showView(imgView);
                showView(nextButton);
                nextButton.setText(R.string.draw_see_words);
                imgView.setBackgroundResource(R.drawable.as_draw_cup);
                captionView.setText(R.string.draw_qian_cup_good);
                noteView.setText(R.string.draw_qian_cup_good_note);
                break;
            case 6:
                bg = getResources().getDrawable(R.drawable.as_main_background);
                showView(resultScroll);
                showView(shareView);
                goneView(drawLayout);
                String drawNumber = resultItems.get(0).toString().replace("第", "");
                try
                {
                    // Entry 3 must be a verse with two halves split by the full-width semicolon,
                    // each half two clauses split by the full-width comma: "A，B；C，D。" gives lines
                    // A, B, C and D, with the final full stop removed.
                    String tempStr = resultItems.get(3).toString();
                    String lines[] = tempStr.split("；");
                    String lines1[] = lines[0].split("，");
                    String lines2[] = lines[1].split("，");

                    // The explanation is entry 1, a blank line, entry 2 with a colon, then the
                    // four verse lines indented by six spaces; the result joins entries 4, 5 and 6
                    // with blank lines.
                    explainText = resultItems.get(1).toString() + "\n\n"
                            + resultItems.get(2).toString() + ":\n"
                            + "      " + lines1[0] + "\n"
                            + "      " + lines1[1] + "\n"
                            + "      " + lines2[0] + "\n"
                            + "      " + lines2[1].replace("。", "");

                    resultText = resultItems.get(4).toString() + "\n\n"
                            + resultItems.get(5).toString() + "\n\n"
                            + resultItems.get(6).toString();
                }
                catch (Exception e)
                {
                    // If any entry or verse part is missing, every entry is listed on its own line
                    // instead and there is no separate result text.
                    explainText = "";
                    for (String item : resultItems)
                    {
                        explainText +=item + "\n";
                    }
                    resultText = "";
                }
                String tempStr = getString(R.string.draw_qian_get, drawNumber);
                // The caption line with the stick number comes before the explanation and the
                // result.
                explainView.setText(tempStr + "\n" + explainText + "\n\n" + resultText);
                break;
        }
        bgLayout.setBackgroundDrawable(bg);
    }

    private void setTextFromResource(TextView view, int resId)
    {
        // Empty strings leave the view's earlier text in place, and any exception is swallowed, so
        // a bad resource or span also leaves the view unchanged.
        try
        {
            String text = getString(resId);
            if (!TextUtils.isEmpty(text))
            {
                setHighlightedText(view, text);
            }
        }
        catch (Exception e)
        {

        }
    }


    private void setHighlightedText(TextView view, String text)
    {
        SpannableStringBuilder header = new SpannableStringBuilder(text);
        // From the first ( to the end the text turns gray, and the four characters before the last
        // are underlined; for a 20-character text these are indices 15 to 18, so text containing (
        // needs at least five characters.
        int start = text.indexOf("(");
        int length = text.length();
        if (start >= 0)
        {
            header.setSpan(new ForegroundColorSpan(Color.GRAY), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            header.setSpan(new UnderlineSpan(), length - 5, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(header);
    }

    private void onLoadMore()
    {
        // Enters counting state 1 and pins the content height before updateView changes the texts.
        state = 1;
        lockLayoutHeight();
        updateView(state);
    }

    private void initAccount()
    {
        // Moves to state 2 with threshold 5 and the ring on; the updateView(2) that callers run
        // next sets the same values and starts listening again.
        drawManager.setThreshold(5);
        drawManager.setRingEnabled(true);
        state = 2;
        lockLayoutHeight();
    }

    private void lockLayoutHeight()
    {
        if (layoutState == 0)
        {
            // The cast requires contentLayout to sit inside a RelativeLayout; its current pixel
            // height becomes a fixed layout height, so later text changes do not resize it.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            params.height = contentLayout.getHeight();
            contentLayout.setLayoutParams(params);
        }

    }

    private void drawLot()
    {
        // Lowers the threshold to 1 for the cup toss that follows; if the result is null, a toast
        // is shown and state stays at 2, so another shake or tap tries again.
        drawManager.setThreshold(1);
        drawManager.setRingEnabled(true);
        // 快捷查询
        resultItems = DbManager.getInstance(Visitor_draw.this).getDataSource().getAllTitles();
        if (resultItems == null)
        {
            showToastResource(R.string.error_draw_not_found);
        }
        else
        {
            state = 3;
        }
    }

    private void checkCup()
    {
        drawManager.setThreshold(1);
        // Tosses above 3 succeed and go to state 5; 3 or below are stored in cupLevel and go to
        // state 4. For example, 7 leads to state 5, and 2 leads to state 4 with the face image.
        int odd = CommonUtils.randomInt(11);
        if (odd > 3)
        {
            imgView.setBackgroundResource(R.drawable.as_draw_cup);
            captionView.setText(R.string.draw_qian_cup_good);
            noteView.setText(R.string.draw_qian_cup_good_note);
            state = 5;
        }
        else
        {
            cupLevel = odd;
            state = 4;
        }
    }

    private void handleBack()
    {
        // From any later step, back restarts at state 0 through updateView, which starts listening
        // again; only in state 0 does back close the screen.
        if (state == 0)
            finish();
        else
        {
            state = 0;
            updateView(state);
        }
    }

    @Override
    protected void setupContent(ViewGroup container)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.visitor_draw, container);

        noteView = (TextView) view.findViewById(R.id.tvNote);
        noteView.setOnClickListener(noteClickListener);
        imgView = (TextView) view.findViewById(R.id.tvImg);
        captionView = (TextView) view.findViewById(R.id.tvCaption);
        nextButton = (TextView) view.findViewById(R.id.tvNext);
        nextButton.setOnClickListener(nextClickListener);
        explainView = (TextView) view.findViewById(R.id.tvDrawExplain);
        bgLayout = (LinearLayout) view.findViewById(R.id.llBg);
        drawLayout = (RelativeLayout) view.findViewById(R.id.rlDraw);
        resultScroll = (ScrollView) view.findViewById(R.id.svResult);
        contentLayout = (LinearLayout) view.findViewById(R.id.llText);

        // Draws the initial state 0, which also starts shake listening.
        updateView(state);
    }

    @Override
    protected void initData2()
    {
        super.initData2();
        drawManager = new ShakeRingController(this);
        // The shake listener is attached only when the sensor is available; taps on the note and
        // next views can still move through the steps, but state 1 is reached only by shaking.
        if (drawManager.isSensorAvailable())
        {
            drawManager.setCallback(drawListener);
        }
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    protected int getTitleRes()
    {
        return R.string.function_draw;
    }

    @Nullable
    @Override
    public ShareContent getShareEntity2()
    {
        // Same four-line parsing as state 6. A wrong shape gives no share content.
        try
        {
            String tempStr = resultItems.get(3).toString();
            String lines[] = tempStr.split("；");
            String lines1[] = lines[0].split("，");
            String lines2[] = lines[1].split("，");

            // Unlike state 6, the verse lines here are not indented and only entry 4 is passed as
            // the result.
            return new FortuneStickShare(resultItems.get(1), resultItems.get(2) + ":\n"
                    + lines1[0] + "\n"
                    + lines1[1] + "\n"
                    + lines2[0] + "\n"
                    + lines2[1].replace("。", ""), resultItems.get(4));
        }
        catch (Exception e)
        {
            return null;
        }
    }

    @Override
    public void onBackPressed()
    {
        handleBack();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stops in every state; after resuming in state 2 or later, listening stays off until
        // updateView enters state 0 or 2 again.
        drawManager.stopListening();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Only states 0 and 1 re-arm listening on resume, with the threshold and ring setting
        // that updateView uses for state 0.
        if (state == 0 || state == 1)
        {
            drawManager.startListening();
            drawManager.setThreshold(3);
            drawManager.setRingEnabled(false);
        }
    }
}
