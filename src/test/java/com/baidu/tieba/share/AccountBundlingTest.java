/*
 * Checks the screen that names an account after a third-party sign-in. setUp sends a CustomMessage
 * carrying AccountBundlingActivityConfig for uid 7 with display name amy, takes the intent the app
 * started, and builds AccountBundlingActivity from it. done() types a name and clicks the parent
 * of the right text view, the confirm control. The addUserAttr route then decides the outcome:
 * code 0 signs uid 7 in under the trimmed name and closes the screen, while a non-zero code shows
 * error_msg as a toast and keeps everything else unchanged.
 */
package com.baidu.tieba.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.sapi2.SapiAccount;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.AccountBundlingActivityConfig;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.thirdparty.AccountBundlingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** After a third-party sign-in the user names the account; the server's add-user-attr reply decides. */
@RunWith(RobolectricTestRunner.class)
public class AccountBundlingTest {
    private AccountBundlingActivity activity;

    @Before
    public void open() throws Exception {
        LoopbackServer.start();
        SapiAccount account = new SapiAccount();
        account.uid = "7";
        account.displayname = "amy";
        TbadkCoreApplication app = (TbadkCoreApplication) RuntimeEnvironment.getApplication();
        // The message makes the app start the screen; Robolectric only records that intent, so the
        // activity is built from it by hand.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new AccountBundlingActivityConfig(app, account)));
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        this.activity = Robolectric.buildActivity(AccountBundlingActivity.class, intent).setup().get();
    }

    @After
    public void signOut() {
        TbadkCoreApplication.setCurrentAccount(null, this.activity);
    }

    /**
     * The click goes to the right text view's parent, because the enabled state checked in the
     * tests is the parent's.
     */
    private void done(String name) {
        ((EditText) this.activity.findViewById(R.id.account_bunding_edit)).setText(name);
        ((View) this.activity.findViewById(R.id.right_textview).getParent()).performClick();
    }

    @Test
    public void theChosenNameSignsTheAccountInOnceTheServerTakesIt() throws Exception {
        EditText edit = this.activity.findViewById(R.id.account_bunding_edit);
        // The field is prefilled with the account's display name.
        assertEquals("amy", edit.getText().toString());
        // A name of spaces alone hides the delete icon and disables confirm, so a blank name
        // cannot be sent.
        edit.setText("  ");
        assertEquals(View.INVISIBLE, this.activity.findViewById(R.id.account_bunding_edit_del).getVisibility());
        assertFalse(((View) this.activity.findViewById(R.id.right_textview).getParent()).isEnabled());
        // The handler answers only the exact body "uid=7&user_name=bob", so " bob " must be
        // trimmed before sending; any other body gets a null reply.
        LoopbackServer.HTTP.put("c/c/user/addUserAttr", body -> new String(body, StandardCharsets.UTF_8).equals("uid=7&user_name=bob")
                ? "{\"error_code\":0}".getBytes(StandardCharsets.UTF_8) : null);
        done(" bob ");
        LoopbackServer.await(this.activity::isFinishing);
        // On success the current account is uid 7 and its name is the trimmed "bob".
        assertEquals("7", TbadkCoreApplication.getCurrentAccount());
        assertEquals("bob", TbadkCoreApplication.getCurrentAccountName());
    }

    @Test
    public void aRefusedNameIsToldAndTheScreenStays() throws Exception {
        LoopbackServer.HTTP.put("c/c/user/addUserAttr", body -> "{\"error_code\":5,\"error_msg\":\"name taken\"}".getBytes(StandardCharsets.UTF_8));
        done("bob");
        LoopbackServer.await(() -> "name taken".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(this.activity.isFinishing());
        // After a refusal, confirm is enabled again, so the user can try another name.
        assertTrue(((View) this.activity.findViewById(R.id.right_textview).getParent()).isEnabled());
        // No account is signed in after a refusal.
        assertNull(TbadkCoreApplication.getCurrentAccount());
    }
}
