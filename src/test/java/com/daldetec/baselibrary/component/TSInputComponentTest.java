/*
 * Creates Weex input components through the bridge on a page opened by WeexPage, then types into
 * their EditText hosts one character at a time. Typing this way makes each attribute's filtering
 * run per keystroke. input() turns alternating name and value arguments into the attribute map and
 * returns the host view. type() inserts each key at the cursor and returns the whole resulting
 * text.
 */
package com.daldetec.baselibrary.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import testsupport.WeexPage;

/** The page's input element: money, ID-card and regex inputs shaped while typed, and a value set by the page. */
@RunWith(RobolectricTestRunner.class)
public class TSInputComponentTest {

    private WXSDKInstance page;

    @Before
    public void openPage() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        page = WeexPage.open(activity);
    }

    private EditText input(String ref, Object... attrs) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        // Arguments come as name, value pairs; an odd count throws when attrs[i + 1] runs past the
        // end.
        for (int i = 0; i < attrs.length; i += 2) {
            attributes.put((String) attrs[i], attrs[i + 1]);
        }
        return (EditText) WXBridgeManager.createComponent(page, "input", ref, attributes).getHostView();
    }

    private static String type(EditText input, String keys) {
        for (char key : keys.toCharArray()) {
            // Each character is inserted on its own at the selection end, so the component's
            // filters see every keystroke separately.
            input.getText().insert(input.getSelectionEnd(), String.valueOf(key));
        }
        return input.getText().toString();
    }

    @Test
    public void moneyKeepsSevenDigitsAndTwoDecimalsWithinTen() {
        EditText money = input("amount", "maxLength", 10, "ismoney", true);
        // With maxLength 10 the integer part stops at seven digits, leaving room for the point and
        // two decimals: 7 + 1 + 2 = 10, so the typed 8 and 9 are dropped.
        assertEquals("1234567", type(money, "123456789"));
        // Only two decimals are kept after the point, so the final 9 is dropped.
        assertEquals("1234567.05", type(money, ".059"));

        EditText second = input("fee", "ismoney", true);
        // A leading point is refused; later, a second point after "12." is ignored.
        assertEquals("", type(second, "."));
        assertEquals("12.", type(second, "12.."));
        assertEquals("12.34", type(second, "34"));
        second.setSelection(3);
        // The cursor now sits just after the point, so inserting 5 would make three decimals
        // ("12.534"), and the key is refused.
        assertEquals("12.34", type(second, "5"));
    }

    @Test
    public void idCardGroupsSixEightAndTheRest() {
        EditText idCard = input("id", "idCard", true);
        // Eighteen characters are grouped 6 + 8 + 4, separated by single spaces, and the trailing
        // X is kept.
        assertEquals("110105 19491231 002X", type(idCard, "11010519491231002X"));

        EditText other = input("id2", "idCard", true);
        // The letters and the dash are dropped, leaving 3201; no space appears yet, since fewer
        // than six characters were kept.
        assertEquals("3201", type(other, "3a2b0-1"));
    }

    @Test
    public void regexStripsTheCharactersItNamesAndThePageSetsAValue() {
        EditText digitsOnly = input("code", "regex", "^0-9");
        // The regex value acts as the set of characters to strip, so the letters go and the digits
        // stay.
        assertEquals("12", type(digitsOnly, "a1b2"));

        WXBridgeManager.callComponentMethod(page, "code", "setInputValue", "[\"8808\"]");
        assertEquals("8808", digitsOnly.getText().toString());
        // A value set by the page also moves the cursor to the end, after its four characters.
        assertEquals(4, digitsOnly.getSelectionEnd());
    }
}
