/*
 * Extends the Weex edit component with input behaviours switched on from template props: a
 * type-to-keyboard mapping, a money mode limited to digits and at most two decimals, bank-card and
 * ID-card spacing, a character-removing regex and soft-keyboard control. Each prop set to true
 * adds its own TextWatcher to the single host WXEditText. Watchers that reformat call setText from
 * inside onTextChanged, which fires the watchers again, so each is written to leave its own output
 * unchanged on that second pass. The fourSpaces and idCard watchers share lastContentLength and
 * isDelete to tell typing from deleting, and the money filter reads maxLength at every edit.
 */
package com.daldetec.baselibrary.component;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.Component;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.AbstractEditComponent;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.WXEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义input标签，实现Input输入框的部分功能
 */
@Component(lazyload = false)
public class TSInputComponent extends AbstractEditComponent {

    /**
     * Length limit used by the money filter; 99 also means "not set", so isMoney adds a
     * LengthFilter only when setMaxLength supplied another value.
     */
    private int maxLength = 99;

    /**
     * Keeps maxLength - 3 places free for the dot and two decimals; dest is the current text and
     * source the proposed replacement. Returning null accepts the edit and "" drops the inserted
     * text, so deletions, whose source is already empty, still go through.
     */
    private final InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String temp = dest.toString();
            if (temp.contains(".")) {
                int index = temp.indexOf(".");
                // Edit in the integer part: with maxLength 10 and the dot at index 7, the integer
                // part already holds 7 digits and further digits are refused.
                if (dend < index) {
                    if (index >= maxLength - 3) {
                        return "";
                    }
                } else {
                    // The edit falls after the dot. For "12.34", index is 2 and there are already
                    // 2 decimals, so a third decimal is refused wherever the cursor is.
                    if (temp.length() - index - (dend - dstart) + (end - start) > 3) {
                        return "";
                    }
                }
            } else {
                // No dot yet: digits stop at maxLength - 3 (96 with the default), but a dot may
                // still be typed so the number can go on to its decimals.
                if (!source.toString().equals(".") && temp.length() >= maxLength - 3) {
                    return "";
                }
            }
            // Final cap on the whole string, applied after whichever branch above passed.
            if (temp.length() >= maxLength) {
                return "";
            }
            return null;
        }
    };

    private int lastContentLength = 0; // 空格统计中上一次字符串长度
    private boolean isDelete; // 空格统计时是否删除

    public TSInputComponent(WXSDKInstance instance, WXVContainer parent, boolean lazy, BasicComponentData basicComponentData) {
        super(instance, parent, lazy, basicComponentData);
    }

    @Override
    protected WXEditText initComponentHostView(Context context) {
        return super.initComponentHostView(context);
    }

    @Override
    protected void appleStyleAfterCreated(WXEditText host) {
        super.appleStyleAfterCreated(host);
        // Applied after the superclass styles so the field stays on one line.
        host.setSingleLine();
    }

    @Override
    protected WXComponent.MeasureOutput measure(int width, int height) {
        return super.measure(width, height);
    }

    @Override
    public void setType(String type) {
        // Without a type or a host view nothing changes, and the superclass does not see the type
        // either.
        if (type == null || getHostView() == null) {
            return;
        }
        // The computed input type is set before the superclass handles the same type string.
        getHostView().setInputType(getInputType(type));
        super.setType(type);
    }

    /**
     * 文本输入类型
     */
    private int getInputType(String type) {
        // Types not listed below, such as "text", keep the plain text class.
        int inputtype = InputType.TYPE_CLASS_TEXT;
        switch (type) {
            case "number":
            case "number2":
                inputtype = InputType.TYPE_CLASS_NUMBER;
                break;
            case "tel":
                inputtype = InputType.TYPE_CLASS_PHONE;
                break;
            case "email":
                inputtype = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            case "url":
                inputtype = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
                break;
            case "datetime":
                inputtype = InputType.TYPE_CLASS_DATETIME;
                break;
            case "date":
                // Date and time fields take no typed input and cannot gain focus, so no keyboard
                // opens for them.
                inputtype = InputType.TYPE_NULL;
                getHostView().setFocusable(false);
                break;
            case "time":
                inputtype = InputType.TYPE_NULL;
                getHostView().setFocusable(false);
                break;
            case "password":
                /**
                 * 华为Android8的密码长度显示
                 */
                inputtype = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                // On devices whose maker is HUAWEI at SDK 27 or above the password variation is
                // dropped, leaving plain text; the transformation method set below still masks the
                // characters on every device.
                if (isEMUI() && Build.VERSION.SDK_INT >= 27) {
                    inputtype = InputType.TYPE_CLASS_TEXT;
                }
                //设置密码显示样式
                getHostView().setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
        }
        return inputtype;
    }

    private boolean isEMUI() {
        boolean result = false;
        // Only the manufacturer string is compared, ignoring case; nothing about the ROM itself is
        // checked.
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            result = true;
        }
        return result;
    }

    /**
     * 动态设置组件值
     */
    @JSMethod
    public void setInputValue(String value) {
        WXEditText editText = getHostView();
        if (editText != null) {
            editText.setText(value);
            // The cursor is put after the new text so typing continues at the end.
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * 是否金额输入框
     */
    @WXComponentProp(name = "ismoney")
    public void isMoney(boolean isMoney) {
        if (isMoney) {
            // Decimal number keyboard, and the key listener accepts only digits and the dot.
            getHostView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            getHostView().setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            getHostView().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    // A dot typed as the first character is removed, so the value never starts
                    // with a dot.
                    if (s.length() == 1 && s.toString().equals(".")) {
                        getHostView().setText("");
                        return;
                    }
                    int pos = counter(s.toString(), '.');
                    // A second dot cuts the text back to the first one: "12.3." becomes "12.",
                    // dropping the digit typed in between as well. The setText call fires this
                    // watcher again, and the shorter text has one dot, so nothing more changes.
                    if (pos > 1) {
                        int index = s.toString().indexOf('.');
                        getHostView().setText(s.subSequence(0, index + 1));
                    }
                    // The cursor is moved to the end after every non-empty change.
                    getHostView().setSelection(getHostView().getText().toString().length());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // setFilters replaces the view's filter list; the LengthFilter is added only if
            // setMaxLength ran with a value other than 99 before this prop, whereas inputFilter
            // reads maxLength afresh at each edit.
            if (maxLength != 99) {
                getHostView().setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(maxLength)});
            } else {
                getHostView().setFilters(new InputFilter[]{inputFilter});
            }
        }
    }

    @Override
    public void setMaxLength(int maxLength) {
        // Stored here for the money filter before the superclass handles the same limit.
        this.maxLength = maxLength;
        super.setMaxLength(maxLength);
    }

    /**
     * @return 获取某个字符的数量
     */
    private int counter(String sequence, char key) {
        // Linear count of key in sequence; an empty string gives 0.
        int count = 0;
        for (int i = 0; i < sequence.length(); i++) {
            if (sequence.charAt(i) == key) {
                count++;
            }
        }
        return count;
    }

    /**
     * 是否银行卡样式格式化 ****
     */
    @WXComponentProp(name = "fourSpaces")
    public void isFourSpaces(boolean isFourSpaces) {
        if (isFourSpaces) {
            getHostView().addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    StringBuffer sb = new StringBuffer(s);
                    /*
                     * 因为 每次字符串 变化都会调用 ontextchanged 所以要判断 是否删除
                     */
                    isDelete = s.length() <= lastContentLength;
                    // Growing to a length that is a multiple of 5 puts a space before the last
                    // character: typing the fifth digit of "12345" gives "1234 5". The setText in
                    // setContent fires this watcher again with length 6, which matches neither
                    // branch.
                    if (!isDelete && s.length() > 0 && s.length() % 5 == 0) {
                        sb.insert(s.length() - 1, " ");
                        setContent(sb);
                    }
                    // Deleting back to a multiple of 5 also drops the trailing space: removing "5"
                    // from "1234 5" leaves "1234 ", trimmed to "1234".
                    if (isDelete && s.length() > 0 && s.length() % 5 == 0) {
                        sb.deleteCharAt(sb.length() - 1);
                        setContent(sb);
                    }
                    // Recorded after any reformat so the next call compares against the length now
                    // shown.
                    lastContentLength = sb.length();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * 是否身份证样式格式化 ******* ******
     */
    @WXComponentProp(name = "idCard")
    public void isIdCard(boolean isIdCard) {
        if (isIdCard) {
            getHostView().addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = getHostView().getText().toString();
                    // Everything other than digits, x, X and whitespace is stripped; if anything
                    // was removed the cleaned text is set and this call ends, leaving spacing to
                    // the watcher call that setText triggers.
                    Pattern pattern = Pattern.compile("[^xX0-9\\s]");
                    Matcher matcher = pattern.matcher(text);
                    String strn = matcher.replaceAll("").toString();
                    if (!text.equals(strn)) {
                        // 去掉不允许的字符
                        getHostView().setText(strn);
                        getHostView().setSelection(getHostView().length());
                        return;
                    }

                    StringBuffer sb = new StringBuffer(strn);
                    /*
                     * 因为 每次字符串 变化都会调用 ontextchanged 所以要判断 是否删除
                     */
                    isDelete = sb.length() <= lastContentLength;
                    // Spaces go before the 7th and 16th characters, giving groups of 6 and 8 then
                    // the rest: "1234567" becomes "123456 7", and a 16th character "9" after
                    // "123456 12345678" gives "123456 12345678 9".
                    if (!isDelete && (s.length() == 7 || s.length() == 16)) {
                        sb.insert(s.length() - 1, " ");
                        setContent(sb);
                    }
                    // Deleting down to length 7 or 16 removes the space left at the end: deleting
                    // "7" from "123456 7" leaves "123456 ", which becomes "123456".
                    if (isDelete && (s.length() == 7 || s.length() == 16)) {
                        sb.deleteCharAt(sb.length() - 1);
                        setContent(sb);
                    }
                    lastContentLength = sb.length();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    // 格式化输出 银行卡样式
    private void setContent(StringBuffer sb) {
        // Shared by both spacing watchers; replacing the whole text fires every watcher again, and
        // the cursor is moved to the end.
        getHostView().setText(sb.toString());
        getHostView().setSelection(sb.length());
    }

    /**
     * 输入正则表达式 为空不过滤字符
     */
    @WXComponentProp(name = "regex")
    public void setInputRegEX(final String RegEX) {
        // An empty prop adds nothing and keeps the current input type; a non-empty one forces the
        // plain text class.
        if (!TextUtils.isEmpty(RegEX)) {
            getHostView().setInputType(InputType.TYPE_CLASS_TEXT);
            getHostView().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = getHostView().getText().toString();
                    // The prop is wrapped in brackets as a character class of disallowed
                    // characters, so "0-9" removes every digit; the pattern is compiled again on
                    // each change.
                    Pattern pattern = Pattern.compile("[" + RegEX + "]");
                    Matcher matcher = pattern.matcher(text);
                    String strn = matcher.replaceAll("").toString();
                    if (!text.equals(strn)) {
                        // 去掉不允许的字符
                        getHostView().setText(strn);
                        getHostView().setSelection(strn.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * 是否需要弹出键盘
     */
    @WXComponentProp(name = "showSoftInput")
    public void isShowSoftInput(boolean showSoftInput) {
        // Controls whether focusing the field opens the soft keyboard.
        getHostView().setShowSoftInputOnFocus(showSoftInput);
    }
}
