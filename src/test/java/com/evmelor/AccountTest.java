/*
 * Walks the account flows through real screens against the test backend. codeStep and passwordStep
 * reproduce the two register and reset screens: phone, backend-issued code, then the password
 * typed twice. Later steps wait on replies with waitFor and follow started screens with next.
 * Results are checked in the backend store, where passwords are kept as MD5 hashes. The service
 * test also feeds a picked hospital back into LoginAct and checks the clinic reaches the register
 * screen. The QQ test logs in twice and expects the phone binding only on the first login.
 */
package com.evmelor;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.evmelor.login.BindPhoneAct;
import com.evmelor.login.ForgetPwdAndRegister0Act;
import com.evmelor.login.ForgetPwdAndRegister1Act;
import com.evmelor.login.LoginAct;
import com.evmelor.login.ProtocolAct;
import com.evmelor.login.ServiceHospitalAct;
import com.evmelor.user.R;
import com.ralvoro.MD5Utils;
import com.user.Configs;
import com.user.activity.MainAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, forgotten password, service and hospital, QQ login with a bound phone. */
public class AccountTest extends AppTest {

    /** Phone, the code the backend sent to it, next: the password screen. */
    private static ForgetPwdAndRegister1Act codeStep(boolean register, String mobile) {
        // The clinic C01 is given directly here, bypassing the hospital picker.
        Intent intent = new Intent().putExtra("isRegister", register).putExtra("clinicId", "C01");
        ForgetPwdAndRegister0Act step0 = start(ForgetPwdAndRegister0Act.class, intent);
        ((EditText) step0.findViewById(R.id.evPhone)).setText(mobile);
        step0.findViewById(R.id.btGetCode).performClick();
        // The code request is asynchronous, so the test waits until the backend has recorded a
        // code for this mobile.
        waitFor("the code", () -> backend.code(mobile) != null);
        ((EditText) step0.findViewById(R.id.evCode)).setText(backend.code(mobile));
        step0.findViewById(R.id.btSure).performClick();
        return next(step0, ForgetPwdAndRegister1Act.class);
    }

    private static void passwordStep(ForgetPwdAndRegister1Act step1, String password) {
        ((EditText) step1.findViewById(R.id.evPwd)).setText(password);
        ((EditText) step1.findViewById(R.id.evRestPwd)).setText(password);
        step1.findViewById(R.id.btSure).performClick();
        // Either flow must end on the login screen.
        next(step1, LoginAct.class);
    }

    @Test
    public void registerWithTheCodeAfterReadingTheAgreement() {
        ForgetPwdAndRegister0Act step0 = start(ForgetPwdAndRegister0Act.class, new Intent().putExtra("isRegister", true));
        step0.findViewById(R.id.tvProtocol).performClick();
        next(step0, ProtocolAct.class);

        passwordStep(codeStep(true, "13800000010"), "secret10");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The backend must hold the MD5 of the password, not the plain text.
        assertEquals(MD5Utils.md5("secret10"), backend.store().where("users", "mobile", "13800000010").get(0).get("password").getAsString());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        // The account exists beforehand, as the reset flow requires.
        register("13800000011", "old11");
        passwordStep(codeStep(false, "13800000011"), "new11pw");
        assertEquals(MD5Utils.md5("new11pw"), backend.store().where("users", "mobile", "13800000011").get(0).get("password").getAsString());

        // the code asked for on that visit, typed in on a later one
        ForgetPwdAndRegister0Act later = start(ForgetPwdAndRegister0Act.class);
        ((EditText) later.findViewById(R.id.evPhone)).setText("13800000011");
        ((EditText) later.findViewById(R.id.evCode)).setText(backend.code("13800000011"));
        // No new code is requested on this visit; the code issued earlier must still be accepted.
        later.findViewById(R.id.btSure).performClick();
        passwordStep(next(later, ForgetPwdAndRegister1Act.class), "third11");
        assertEquals(MD5Utils.md5("third11"), backend.store().where("users", "mobile", "13800000011").get(0).get("password").getAsString());
    }

    @Test
    public void theChosenServiceTakesTheRequestsAndItsHospitalIsPicked() {
        LoginAct login = start(LoginAct.class);
        waitFor("the service list", () -> ShadowDialog.getLatestDialog() != null);
        ListView services = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        shadowOf(services).performItemClick(1);
        // Choosing the second service switches the URL used for requests.
        assertEquals("http://base.server.example/HLWAppServer/app.hw", Configs.getServiceUrl());

        login.findViewById(R.id.tvGeneralReg).performClick();
        ServiceHospitalAct hospitals = next(login, ServiceHospitalAct.class);
        // The clinic list request must go to the URL of the chosen service.
        assertEquals("http://base.server.example/HLWAppServer/app.hw", backend.lastUrl);
        ListView list = find(hospitals, ListView.class);
        // Both clinics load first; the text typed below must then narrow the list to a single
        // match.
        waitFor("the clinics", () -> list.getAdapter().getCount() == 2);
        ((EditText) hospitals.findViewById(R.id.address)).setText("心电");
        waitFor("the search", () -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        // The picker returns result code 120 with the chosen clinic.
        assertEquals(120, shadowOf(hospitals).getResultCode());
        Intent picked = shadowOf(hospitals).getResultIntent();
        // The result is handed to LoginAct by hand, paired with the intent it started for a
        // result.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, 120, picked);
        ForgetPwdAndRegister0Act register = next(login, ForgetPwdAndRegister0Act.class);
        // The picked clinic, C04, must travel on to the register screen as clinicId.
        assertEquals("C04", register.getIntent().getStringExtra("clinicId"));
    }

    @Test
    public void qqLoginBindsAPhoneTheFirstTime() {
        LoginAct login = start(LoginAct.class);
        waitFor("the service list", () -> ShadowDialog.getLatestDialog() != null);
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(0);
        login.findViewById(R.id.qq_login).performClick();
        // Waits until the clinic dialog, with its search field and a filled list, is the latest
        // dialog.
        waitFor("the clinics", () -> ShadowDialog.getLatestDialog().findViewById(R.id.etSearch) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).getAdapter() != null);
        Dialog clinics = ShadowDialog.getLatestDialog();
        shadowOf((ListView) clinics.findViewById(R.id.list)).performItemClick(0);
        BindPhoneAct bind = next(login, BindPhoneAct.class);
        ((EditText) bind.findViewById(R.id.evPhone)).setText("13800000012");
        bind.findViewById(R.id.btGetCode).performClick();
        waitFor("the code", () -> backend.code("13800000012") != null);
        ((EditText) bind.findViewById(R.id.evCode)).setText(backend.code("13800000012"));
        bind.findViewById(R.id.btSure).performClick();
        next(bind, MainAct.class);
        // The new user's number must be the one stored as logged in.
        String userNo = backend.store().where("users", "mobile", "13800000012").get(0).get("userNo").getAsString();
        assertEquals(userNo, Configs.getUserNo());

        Configs.loginOut();
        LoginAct again = start(LoginAct.class);
        // On a second login the phone is already bound, so MainAct opens with no binding step.
        again.findViewById(R.id.qq_login).performClick();
        next(again, MainAct.class);
        assertTrue(Configs.isLogined());
    }
}
