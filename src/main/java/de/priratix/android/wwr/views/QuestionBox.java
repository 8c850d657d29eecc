/*
 * A question panel whose flipper holds the question text as child 0 and the joker menu as child 1,
 * with a shutter animation drawn on top. showQuestion takes the current question from the
 * Moderator. With animation on, the shutter's halfway callback, onComplete, sets the text while
 * the panel is covered, and its finish callback, onStateChanged, advances the Moderator state;
 * without animation both happen at once.
 */
package de.priratix.android.wwr.views;

import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;
import net.renriren.quiz.framework.Moderator;
import net.renriren.quiz.framework.Question;

public class QuestionBox extends FrameLayout implements StateListener,
		CompletionListener {

	/**
	 * Captured in showQuestion and read again in onComplete, so the text set mid-shutter is the
	 * question that was current when the animation started.
	 */
	private Question currentQuestion;
	
	private CustomViewFlipper flipper;
	private ShutterOhneThread shutter;
	private TextView questionText;
	private GameMenu gameMenu;
	private boolean animationEnabled = true;

	public QuestionBox(Context context) {
		super(context);
		init(null);
	}

	public QuestionBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		// The box's own attrs are passed to the shutter, text view, menu and flipper as well.
		shutter = new ShutterOhneThread(getContext(), attrs);
		questionText = new TextView(getContext(), attrs);
		questionText.setPadding(16, 16, 16, 16);
		questionText.setGravity(Gravity.CENTER);
		boolean isTabletDevice = AppUtils.isLargeScreen(getContext());
		if (isTabletDevice)
			questionText.setTextSize(45);
		else
			questionText.setTextSize(25);
		// The custom font and the black shadow under the text are applied only outside the layout
		// editor's edit mode.
		if (!isInEditMode()) {
			questionText.setTypeface(AppUtils.getNormalFont(getContext()));
			questionText.setShadowLayer(4, 3, 3, Color.BLACK);
		}
		// Lets a question too long for the box be scrolled inside the text view.
		questionText.setMovementMethod(new ScrollingMovementMethod());
		gameMenu = new GameMenu(getContext(), attrs);
		flipper = new CustomViewFlipper(getContext(), attrs);
		flipper.addView(questionText, 0);
		flipper.addView(gameMenu, 1);
		flipper.setInAnimation(createInAnimation());
		flipper.setOutAnimation(createOutAnimation());
		flipper.setDisplayedChild(0);
		this.addView(flipper);
		// The shutter is added after the flipper, so it draws over it; in edit mode it is left
		// out.
		if (!isInEditMode())
			this.addView(shutter);
		this.setBackgroundColor(this.getResources().getColor(R.color.darkblue));
		shutter.addFinishListener(this);
		shutter.addMidListener(this);
	}
	
	/**
	 * Slides the incoming child from one parent width to the right into place over 500 ms.
	 */
	private Animation createInAnimation(){
        TranslateAnimation anim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(500);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
	}
	
	/**
	 * Slides the outgoing child from its place to one parent width to the right over 500 ms.
	 */
	private Animation createOutAnimation(){
        TranslateAnimation anim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(500);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
	}

	public void showQuestion(boolean animate) {
		currentQuestion = Moderator.getInstance(getContext())
				.getCurrentQuestion();

		// Falls das Menu angezeigt wird, zur Frage zurueckwechseln
		if (flipper.getDisplayedChild() != 0)
			flipper.showNext();
		// On the animated path the text and the state advance wait for the shutter callbacks;
		// otherwise both are done here at once.
		if (animate && isAnimationEnabled())
			shutter.start();
		else {
			questionText.setText(currentQuestion.getText());
			Moderator.getInstance(getContext()).advanceState();
		}
	}

	public boolean isAnimationEnabled() {
		return animationEnabled;
	}

	public boolean isMenuShown() {
		return (flipper.getDisplayedChild() == 1);
	}

	public void flipToNext() {
		flipper.showNext();
	}

	@Override
	public void onComplete() {
		questionText.setText(currentQuestion.getText());
	}

	/**
	 * Called by the shutter when its animation finishes, after onComplete has already set the new
	 * text.
	 */
	@Override
	public void onStateChanged() {
		Moderator.getInstance(getContext()).advanceState();
	}

	public Button getJoker5050() {
		return gameMenu.getJoker5050Button();
	}

	public Button getJokerHint() {
		return gameMenu.getJokerHintButton();
	}

	public Button getJokerNewQ() {
		return gameMenu.getJokerNewButton();
	}

	public TextView getQuestionTextView() {
		return questionText;
	}

	public void setAnimationEnabled(boolean animationEnabled) {
		this.animationEnabled = animationEnabled;
	}

}
