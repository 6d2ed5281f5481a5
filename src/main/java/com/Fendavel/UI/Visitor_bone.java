/*
 * Computes a bone-weight fortune from a birth date and a birth hour that the user picks in two
 * dialogs, then shows a weight note and a verse that can be shared. Picking a new date or a
 * different hour hides any old result; pressing start converts the date to a lunar date, adds four
 * table entries into a weight, and uses that weight to select a verse. The fields marked
 * @SavedState hold the selections and the last verse, and setupContent uses them to refill the
 * views and to recompute a result that was showing before.
 */
package com.Fendavel.UI;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.Dialog.StringListDialog;
import com.Fendavel.CustomClass.Item.holder.ItemClickListener;
import com.Fendavel.CustomClass.popup.DatePickerDialog;
import com.Fendavel.UI.Base.BaseShareActivity;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.detail.fortune.BoneShare;
import com.Fendavel.common.state.annotation.SavedState;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util.StringUtils2;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 称骨算命
 * 
 */
public class Visitor_bone extends BaseShareActivity {
	/**
	 * The four views are only assigned in setupContent, so the listeners below must not fire
	 * before it runs.
	 */
	private TextView dayView = null;
	private TextView hourView = null;
	private TextView resultView = null;
	private TextView noteView = null;

	private DatePickerDialog datePicker = null;
	private StringListDialog hourDialog;
	@SavedState
	private String birthday;
	@SavedState
	private String birthHour;
	@SavedState
	private int hourIndex = -1;
	/**
	 * Not saved, and it starts empty, so the first date picked always counts as a change and hides
	 * the result.
	 */
	private String lastBirthday = "";
	@SavedState
	private String verse;

	private OnClickListener dayClickListener = new OnClickListener() {
		{
			// Boolean.FALSE unboxes to false, so this body never runs; it only references the Hack
			// class. The same pattern recurs in each initializer below.
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void onClick(View v) {
			String date = dayView.getText().toString().trim();
			// The picker and its OK listener are built once on first click and reused on later
			// clicks.
			if (datePicker == null) {
				datePicker = new DatePickerDialog(Visitor_bone.this);
				datePicker.setOkListener(new OnClickListener() {
					{
						if (Boolean.FALSE) {
							System.out.println(Hack.class);
						}
					}

					@Override
					public void onClick(View v) {
						birthday = datePicker.getDateString();
						datePicker.cancel();
						// Re-picking the same date leaves a shown result in place; a new date
						// hides it until start is pressed again.
						if (!lastBirthday.equals(birthday)) {
							setResultVisible(false);
							lastBirthday = birthday;
							dayView.setText(birthday);
						}
					}
				});
			}
			// Pre-fills the picker with the date already shown, so it opens on the current choice.
			if (date.length() > 0) {
				datePicker.setDateString(date);
			}
			datePicker.show();
		}
	};

	private OnClickListener hourClickListener = new OnClickListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void onClick(View v) {
			// The first click builds the dialog and its item list; later clicks only reshow it if
			// it is not already on screen.
			if (hourDialog != null) {
				if (!hourDialog.isShowing()) {
					hourDialog.show();
				}
			} else {
				hourDialog = new StringListDialog(Visitor_bone.this);
				final String[] items = getResources().getStringArray(R.array.time);
				hourDialog.setMessage(getResources().getString(R.string.please_select)
						+ getResources().getString(R.string.title_birth_hour));
				hourDialog.showItems(items, new ItemClickListener() {
					{
						if (Boolean.FALSE) {
							System.out.println(Hack.class);
						}
					}

					@Override
					public void onItemClick(int position) {
						hourDialog.dismiss();
						// Selecting the same hour again just closes the dialog and keeps the
						// current result.
						if (hourIndex != position) {
							hourIndex = position;
							birthHour = items[hourIndex];
							hourView.setText(birthHour);
							setResultVisible(false);
						}
					}
				});
				hourDialog.show();
			}
		}
	};

	private OnClickListener startClickListener = new OnClickListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void onClick(View v) {
			if (!TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(birthHour)) {
				DateInfo dateInfo = new DateInfo();
				String[] dates = StringUtils2.splitNonDigits(birthday);
				// Needs at least year, month and day parts; with fewer parts nothing happens and
				// no message is shown.
				if (dates != null && dates.length >= 3) {

					dateInfo.setYear(Integer.parseInt(dates[0]));
					dateInfo.setMonth(Integer.parseInt(dates[1]));
					dateInfo.setDay(Integer.parseInt(dates[2]));
					/** 转换为农历 */
					DateInfo lunar = CalendarUtil.toLunarInfoDate(dateInfo);
					int lYear = lunar.year;
					int lMonth = lunar.month;
					int lDay = lunar.day;
					// Lunar month and day index from 1, hence the minus one. For example, lunar
					// year 2000 gives 2000 % 60 = 20 and yearOffsets[20] = 12, and hour position 0
					// adds hourOffsets[0] = 16.
					int number = yearOffsets[lYear % 60] + monthOffsets[lMonth - 1] + dayOffsets[lDay - 1]
							+ hourOffsets[hourIndex % 12];
					// A total of 21 maps to verses[0], so the lowest possible sum must be at least
					// 21 and the highest must stay within the verses array.
					verse = verses[number - 21];
					// Splits the weight into tens and units for the format string, so a total of
					// 43 is passed as "4" and "3".
					String ten = String.valueOf(number / 10);
					String indi = String.valueOf(number % 10);
					String note = String.format(getResources().getString(R.string.weight), ten, indi);
					setResultVisible(true);
					noteView.setText(note);
					resultView.setText(verse);
				}
			} else {
				CommonUtils.showToastById(Visitor_bone.this, R.string.please_select_birthday);
			}
		}
	};

	public Visitor_bone() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private void setResultVisible(boolean visible) {
		if (visible) {
			showView(noteView);
			showView(resultView);
		} else {
			goneView(noteView);
			goneView(resultView);
		}
	}

	@Override
	protected void setupContent(ViewGroup group) {
		View view = LayoutInflater.from(this).inflate(R.layout.visitor_boneweight, group);
		dayView = (TextView) view.findViewById(R.id.tvDay);
		dayView.setOnClickListener(dayClickListener);
		hourView = (TextView) view.findViewById(R.id.tvHour);
		hourView.setOnClickListener(hourClickListener);
		resultView = (TextView) view.findViewById(R.id.tvResult);
		// 17 is the value of Gravity.CENTER, centring the verse text.
		resultView.setGravity(17);
		noteView = (TextView) view.findViewById(R.id.tvNote);
		View startView = view.findViewById(R.id.tvStart);
		startView.setOnClickListener(startClickListener);
		// Replaces the inline verses with the resource array. This must happen before the
		// performClick below, which reads verses.
		verses = getResources().getStringArray(R.array.bone);
		dayView.setText(birthday);
		hourView.setText(birthHour);
		// a restored result is recalculated and shown again
		if (verse != null) {
			// Clicking start programmatically rebuilds noteView and resultView from the restored
			// birthday and hourIndex.
			startView.performClick();
		} else {
			setResultVisible(false);
		}
	}

	@Override
	protected int getTitleRes() {
		return R.string.weight_bone;
	}

	@Override
	public ShareContent getShareEntity2() {
		BoneShare content;
		// Sharing is only possible while a result is visible; otherwise a toast is shown and null
		// is returned.
		if (resultView.getVisibility() == View.VISIBLE) {
			content = new BoneShare(noteView.getText().toString(), resultView.getText().toString());
		} else {
			CommonUtils.showToastById(this, R.string.hint_share_unavailable);
			content = null;
		}
		return content;
	}

	/**
	 * Indexed by lunar year % 60, so it needs exactly 60 entries; the month, day and hour tables
	 * are indexed by month - 1, day - 1 and hourIndex % 12.
	 */
	private int[] yearOffsets = { 8, 16, 10, 7, 12, 9, 6, 7, 12, 5, 9, 8, 7, 8, 15, 9, 16, 8, 8, 19, 12, 6, 8, 7, 5, 15,
			6, 16, 15, 7, 9, 12, 10, 7, 15, 6, 5, 14, 14, 9, 7, 7, 9, 12, 8, 7, 13, 5, 14, 5, 9, 17, 5, 7, 12, 8, 8, 6,
			19, 6 };
	private int[] monthOffsets = { 6, 7, 18, 9, 5, 16, 9, 15, 18, 8, 9, 5 };
	private int[] dayOffsets = { 5, 10, 8, 15, 16, 15, 8, 16, 8, 16, 9, 17, 8, 17, 10, 8, 9, 18, 5, 15, 10, 9, 8, 9, 15,
			18, 7, 8, 16, 6 };
	private int[] hourOffsets = { 16, 6, 7, 10, 9, 16, 10, 8, 8, 9, 6, 6 };
	private String[] verses = { "短命非业谓大凶,平生灾难事重重\n凶祸频临限逆境,终世困苦事不成", "身寒骨冷苦伶仃,此命推来行乞人\n劳劳碌碌无度日,中年打拱过平生", "此命推来骨轻轻,求谋做事事难成\n妻儿兄弟应难许,别处他乡作散人",
			"此命推来福禄无,门庭困苦总难荣\n六亲骨肉皆无靠,流到他乡作老人", "此命推来祖业微,门庭营度似希奇\n六亲骨肉如水炭,一世勤劳自把持", "平生衣禄苦中求,独自营谋事不休\n离祖出门宜早计,晚来衣禄自无休",
			"一生做事少商量,难靠祖宗作主张\n独马单枪空作去,早年晚岁总无长", "一生作事似飘蓬,祖宗产业在梦中\n若不过房并改姓,也当移徒二三通", "初年运限未曾亨,纵有功名在后成\n须过四旬方可上,移居改姓使为良",
			"劳劳碌碌苦中求,东走西奔何日休\n若能终身勤与俭,老来稍可免忧愁", "忙忙碌碌苦中求,何日云开见日头\n难得祖基家可立,中年衣食渐无忧", "初年运蹇事难谋,渐有财源如水流\n到的中年衣食旺,那时名利一齐来",
			"早年做事事难成,百计徒劳枉费心\n半世自如流水去,后来运到始得金", "此命福气果如何,僧道门中衣禄多\n离祖出家方得妙,终朝拜佛念弥陀", "生平福量不周全,祖业根基觉少传\n营事生涯宜守旧,时来衣食胜从前",
			"不须劳碌过平生,独自成家福不轻\n早有福星常照命,任君行去百般成", "此命般般事不成,弟兄少力自孤成\n虽然祖业须微有,来的明时去的暗", "一生骨肉最清高,早入学门姓名标\n待看年将三十六,蓝衣脱去换红袍",
			"此命终身运不通,劳劳作事尽皆空\n苦心竭力成家计,到得那时在梦中", "平生衣禄是绵长,件件心中自主张\n前面风霜都受过,从来必定享安泰", "此命推来事不同,为人能干异凡庸\n中年还有逍遥福,不比前年云未通",
			"得宽怀处且宽怀,何用双眉总不开\n若使中年命运济,那时名利一齐来", "为人心性最聪明,做事轩昂近贵人\n衣禄一生天数定,不须劳碌是丰亨", "万事由天莫苦求,须知福碌赖人修\n当年财帛难如意,晚景欣然便不优。",
			"名利推求竟若何?前番辛苦后奔波\n命中难养男和女,骨肉扶持也不多。", "东西南北尽皆通,出姓移名更觉隆\n衣禄无亏天数定,中年晚景一般同", "此命推来旺末年,妻荣子贵自怡然\n平生原有滔滔福,可有财源如水流",
			"初年运道未曾通,几许蹉跎命亦穷\n兄弟六亲无依靠,一生事业晚来整", "此命推来福不轻,自立自成显门庭\n从来富贵人亲近,使婢差奴过一生", "为利为名终日劳,中年福禄也多遭\n老来是有财星照,不比前番目下高",
			"一世荣华事事通,不须劳碌自亨通\n兄弟叔侄皆如意,家业成时福禄宏", "一世亨通事事能,不须劳思自然能\n宗施欣然心皆好,家业丰亨自称心", "此格推来气象真,兴家发达在其中\n一生福禄安排定,却是人间一富翁",
			"此命推来厚且清,诗书满腹看功成\n丰衣足食自然稳,正是人间有福人", "策马扬鞭争名利,少年作事费筹论\n一朝福禄源源至,富贵荣华显六亲", "此格推来礼仪通,一生福禄用无穷\n甜酸苦辣皆尝过,财源滚滚稳且丰",
			"福禄丰盈万事全,一身荣耀乐天年\n名扬威震人争羡,此世逍遥宛似仙", "平生衣食自然来,名利双全富贵偕\n金榜题名登甲第,紫袍玉带走金阶", "细推此格秀而清,必定才高学业成\n甲第之中应有分,扬鞭走马显威荣",
			"一朝金榜快提名,显祖荣宗立大功\n衣食定然原欲足,田园财帛更丰盈", "不作朝中金榜客,定为世上大财翁\n聪明天付经书熟,名显高褒自是荣", "此命生来福不穷,读书必定显亲宗\n紫衣玉带为卿相,富贵荣华孰与同",
			"命主为官福禄长,得来富贵实非常\n名题雁塔传金榜,大显门庭天下扬", "此格威权不可当,紫袍金带尘高堂\n荣华富贵谁能及？万古留名姓氏扬", "细推此命福不轻,安国安邦极品人\n文绣雕梁政富贵,威声照耀四方闻",
			"此格人间一福人,堆金积玉满堂春\n从来富贵由天定,正笏垂绅谒圣君", "此名生来福自宏,田园家业最高隆\n平生衣禄丰盈足,一世荣华万事通", "富贵由天莫苦求,万金家计不须谋\n十年不比前番事,祖业根基水上舟",
			"君是人间衣禄星,一生福贵众人钦\n纵然福禄由天定,安享荣华过一生", "此命推来福不轻,不须愁虑苦劳心\n一生天定衣与禄,富贵荣华过一生", "此名生来大不同,公侯卿相在其中\n一生自有逍遥福,富贵荣华极品隆",
			"此格世界罕有生,十代积善产此人\n天上紫微来照命,统治万民乐太平" };
}
