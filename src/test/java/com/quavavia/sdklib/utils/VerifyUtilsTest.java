/*
 * Tests input validation. Single-value checks are probed with accepted/rejected pairs. Whole forms
 * of tagged EditTexts are checked next: a field's tag picks the rule, and the first failing field
 * ends the check with a toast naming it. A valid form passes silently, but fails with a network
 * toast when no active network exists.
 */
package com.quavavia.sdklib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifyUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The tag selects which validation rule applies to the field's text.
     */
    private EditText field(String tag, String text) {
        EditText et = new EditText(context);
        et.setTag(tag);
        et.setText(text);
        return et;
    }

    /**
     * Tags "1" to "5" are the username, password, mobile, name and ID-number rules, in that array
     * order. The untagged empty field and the null entry must both be skipped, not rejected.
     */
    private EditText[] goodForm() {
        return new EditText[]{field("1", "user01"), field("2", "secret99"), field("3", "13800138000"),
                field("4", "张三"), field("5", "110101199001011234"), field(null, ""), null};
    }

    @Test
    public void valueChecks() {
        assertTrue(VerifyUtils.isUserName("abc123"));
        // Five characters are rejected where six are accepted.
        assertFalse(VerifyUtils.isUserName("abc12"));
        assertTrue(VerifyUtils.isPassword("Pass1234"));
        assertFalse(VerifyUtils.isPassword("pass_1234"));
        assertTrue(VerifyUtils.isMobile("13800138000"));
        // Ten digits are rejected where eleven are accepted.
        assertFalse(VerifyUtils.isMobile("1380013800"));
        assertTrue(VerifyUtils.isEmail("li.lei@mail.cn"));
        assertFalse(VerifyUtils.isEmail("Li@mail.cn"));
        assertTrue(VerifyUtils.isName("李雷"));
        assertFalse(VerifyUtils.isName("Li Lei"));
        assertTrue(VerifyUtils.identificationNumber("110101199001011234"));
        // A trailing X is rejected where an all-digit number is accepted.
        assertFalse(VerifyUtils.identificationNumber("11010119900101123X"));
    }

    @Test
    public void goodFormPassesAndSkipsUntaggedFields() {
        assertTrue(VerifyUtils.verifyInputText(context, goodForm()));
        // A null field array also passes.
        assertTrue(VerifyUtils.verifyInputText(context, null));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void firstBadFieldStopsWithItsOwnToast() {
        String[][] cases = {{"1", "用户名格式不正确！"}, {"2", "密码格式不正确！"}, {"3", "手机格式不正确！"},
                {"4", "姓名格式不正确！"}, {"5", "身份证号码格式不正确！"}};
        for (String[] c : cases) {
            EditText[] form = goodForm();
            // Array index is tag minus one. "x!" fails every rule, so only the chosen field is
            // bad.
            form[Integer.parseInt(c[0]) - 1].setText("x!");
            assertFalse(VerifyUtils.verifyInputText(context, form));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        EditText[] form = goodForm();
        // Whitespace-only text in the mobile field gives the empty-content toast, not the
        // mobile-format one.
        form[2].setText("  ");
        assertFalse(VerifyUtils.verifyInputText(context, form));
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodFormFailsWithoutNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, only the network check can fail this otherwise valid form.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(cm.getActiveNetworkInfo());
        assertFalse(VerifyUtils.verifyInputText(context, goodForm()));
        assertEquals("网络异常！", ShadowToast.getTextOfLatestToast());
    }
}
