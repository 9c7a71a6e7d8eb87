/*
 * A vertical compound view that shows a title TextView above an EditText, configured from XML
 * attributes. The constructor inflates the two children, reads the attributes into the public
 * fields, and then applies them through the public setters. Callers can use those setters later to
 * change the title, hint, input type, length limit or allowed characters. A TitleEditTextWatcher
 * is attached to the edit field once, at construction.
 */
package com.mimedex.jiazhongxiao.widget

import android.content.Context
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import app.popup.listener.TitleEditTextWatcher

import com.mimedex.jiazhongxiao.R

class TitleEditText : LinearLayout {

    lateinit var title: TextView
    lateinit var editContext: EditText

    lateinit var name: String
    lateinit var hintText: String
    var inputType: Int = 0
    var maxlength: Int = -1
    var digits: CharSequence? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Full width and wrapped height by default. When the view is inflated from XML, the params
        // the parent generates from the tag replace these.
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
            layoutParams = it
        }
        orientation = VERTICAL
        // Passing this as root attaches the inflated title and edit field directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_title_edittext, this)
        title = findViewById(R.id.tv_title)
        editContext = findViewById(R.id.edit_context)
        // styleable indices: 0 max length, 1 digits, 2 input type, 3 hint, 4 title
        context.obtainStyledAttributes(attrs, R.styleable.TitleEditText).also {
            // Missing title or hint becomes an empty string. A missing input type defaults to 1,
            // which is InputType.TYPE_CLASS_TEXT.
            name = it.getString(4) ?: ""
            hintText = it.getString(3) ?: ""
            inputType = it.getInt(2, 1)
            maxlength = it.getInt(0, -1)
            digits = it.getText(1)
            // The TypedArray is released once all values are read and must not be touched
            // afterwards.
            it.recycle()
        }
        setTitleText(name)
        setEditHintText(hintText)
        setEditInputType(inputType)
        // -1 means the attribute was absent, so the edit field keeps its default filters.
        if (maxlength != -1) {
            setEditMaxlength(maxlength)
        }
        // Allowed characters are applied only when the attribute was given, for example
        // "0123456789" for digits only.
        digits?.also { setEditDigits(it) }
        editContext.addTextChangedListener(TitleEditTextWatcher())
    }

    fun setTitleText(titleText: String) {
        title.text = titleText
    }

    fun setEditHintText(hint: String) {
        editContext.hint = hint
    }

    fun setEditInputType(inputType: Int) {
        editContext.inputType = inputType
    }

    fun setEditMaxlength(length: Int) {
        // A length of 11 allows at most 11 characters. Any negative length removes every filter,
        // not just the length limit.
        if (length >= 0) {
            editContext.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
        } else {
            editContext.filters = arrayOf()
        }
    }

    fun setEditDigits(digits: CharSequence?) {
        // Setting a key listener also updates the field's input type from the listener, so this
        // can override an earlier setEditInputType.
        editContext.keyListener = DigitsKeyListener.getInstance(digits.toString())
    }

}
