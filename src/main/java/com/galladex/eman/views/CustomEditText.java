/*
 * Wraps an EditText and a counter TextView, inflated from one layout, in a vertical LinearLayout.
 * Every constructor runs init, which sets the counter to length/maxNum and caps input with a
 * LengthFilter, then attaches a CustomEditTextWatcher built with this view. The length, counter
 * and listener fields are package-private, so same-package code such as that watcher can reach
 * them.
 */
package com.galladex.eman.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galladex.eman.R;

public class CustomEditText extends LinearLayout {
    private EditText cusEdit;
    TextView textNum;
    /**
     * Default cap. init runs inside the constructor, so input starts capped at 200 and the counter
     * reads "0/200" until setMaxLength is called.
     */
    int maxNum=200;
    int length=0;
    Context context;
    TextNumChangeListener textNumChangeListener;
    public interface TextNumChangeListener{
        void onNumChangeListener(boolean isMax);
    }

    public CustomEditText(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        init();
    }


    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.setOrientation(VERTICAL);
        inflater.inflate(R.layout.view_custom_edittext, this, true);
        cusEdit = (EditText) findViewById(R.id.cus_edit);
        textNum=(TextView)findViewById(R.id.text_num);
        textNum.setText(length+"/"+maxNum);

        InputFilter[] filters = {new InputFilter.LengthFilter(maxNum)};
        cusEdit.setFilters(filters);
        cusEdit.addTextChangedListener(new CustomEditTextWatcher(this));

    }

    /**
     * Replaces the whole filter array, so any other InputFilter on cusEdit is dropped. Text
     * already longer than the new cap is kept, because LengthFilter only limits later edits.
     */
    public void setMaxLength(int maxLength){
        this.maxNum =maxLength;
        InputFilter[] filters = {new InputFilter.LengthFilter(maxNum)};
        cusEdit.setFilters(filters);
    }

    /**
     * A null or empty hint is ignored, and the previous hint stays in place.
     */
    public void setHintText(String hintText){
        if(!TextUtils.isEmpty(hintText))
            cusEdit.setHint(hintText);
    }

    public String getText(){
        // Leading and trailing whitespace is removed, so "  ab " comes back as "ab".
        return cusEdit.getText().toString().trim();
    }

    public void setText(String text){
        cusEdit.setText(text);
    }

    public void setTextNumChangeListener(TextNumChangeListener textNumChangeListener){
        this.textNumChangeListener =textNumChangeListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch event the parent is asked to stop intercepting. An enclosing scroll
        // container then does not take the gesture, and drags stay with this view.
        CustomEditText.this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
