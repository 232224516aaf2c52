/*
 * Serves the app's start-up and account requests on the stub server. The constructor registers one
 * handler per request name, and each handler does the same three things: it reads its typed body
 * with req.as, reads or changes the shared State (users, SMS codes, tokens), and either returns a
 * reply or throws Fail. Register and all the logins finish in loginReply, which issues a fresh
 * token.
 */
package com.valmevex.baofengtrade.stubserver;

import static com.valmevex.baofengtrade.stubserver.StubServer.GSON;
import static com.valmevex.baofengtrade.stubserver.StubServer.ok;

import com.valmevex.baofengtrade.model.Entity.DataMD.BindClient;
import com.valmevex.baofengtrade.model.Entity.DataMD.CheckCodeAloneRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.CheckCodeResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.ForgetPasswordRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.ForgetPasswordResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.Register;
import com.valmevex.baofengtrade.model.Entity.DataMD.RequestLoginForSocial;
import com.valmevex.baofengtrade.model.Entity.DataMD.RequestLoginIn;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLoginEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseSysInitialize;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseUserBalance;
import com.valmevex.baofengtrade.model.Entity.DataMD.SendSms;
import com.valmevex.baofengtrade.model.Entity.DataMD.SettingPasswordRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.SettingPasswordResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.UpdatePasswordRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.UpdatePasswordResponse;
import com.valmevex.baofengtrade.stubserver.StubServer.Fail;
import com.valmevex.baofengtrade.stubserver.StubServer.Req;

/**
 * Start-up and account endpoints: SysInitialize (67), SendSms (1), Register (2), the logins (3, 3b),
 * ForgetPassword (4), CheckCodeAlone (5), SettingPassword (9), UpdatePassword (10), UserBalance (50),
 * BindClient and UnBindClient (68, 69).
 */
class AccountApi {
    /**
     * The server's shared State. Handlers here read and change the same users that the other APIs
     * see.
     */
    private final State state;
    /**
     * The live room page (TradeApi serves it), without the scheme, as LiveActivity adds "http://".
     */
    private final String liveRoomUrl;

    AccountApi(StubServer server) {
        state = server.state;
        liveRoomUrl = server.getBaseUrl().substring("http://".length()) + "static/trade/live.html";
        // The reply is parsed from the seed on each request, so changes to the seed show up at the
        // next start-up call.
        server.on("getSysInitialize", req -> ok(GSON.fromJson(state.seed.get("sysInitialize"), ResponseSysInitialize.class)));
        server.on("getSendSms", this::sendSms);
        server.on("register", this::register);
        server.on("requestCode3", this::login);
        server.on("requestCode3b", this::loginForSocial);
        server.on("requestCode4", this::forgetPassword);
        server.on("requestCode5", this::checkCodeAlone);
        server.on("requestCode9", this::settingPassword);
        server.on("requestCode10", this::updatePassword);
        server.on("getUserBalance", this::userBalance);
        server.on("bindClient", req -> {
            // Records the client ID on the user that req.user() gives for the request;
            // unBindClient below sets it back to null.
            req.user().clientId = req.as(BindClient.class).ClientID;
            return ok(new ResponseEntity());
        });
        server.on("unBindClient", req -> {
            req.user().clientId = null;
            return ok(new ResponseEntity());
        });
    }

    /**
     * Res.Status of a refused SMS request: RegisterActivity then ends its countdown.
     */
    private static final int SMS_REFUSED = 2;

    /** Type 1 registers, 2 logs in, 3 re-checks the phone before a withdrawal, 4 resets the password. */
    private Object sendSms(Req req) {
        SendSms r = req.as(SendSms.class);
        // Only type 1 (register) refuses a phone that already has an account. The other types send
        // a code whether or not the phone is known.
        if (r.Type == 1 && state.byPhone(r.Phone) != null) {
            throw new Fail(SMS_REFUSED, "The phone number is already registered");
        }
        state.sendSms(r.Phone);
        ResponseEntity reply = ok(new ResponseEntity());
        reply.Message = "The verification code has been sent";
        return reply;
    }

    private Object register(Req req) {
        Register r = req.as(Register.class);
        // The phone is checked before the code, so a registered phone is refused even when its
        // code is right.
        if (state.byPhone(r.Phone) != null) throw new Fail(Fail.INVALID, "The phone number is already registered");
        state.checkSms(r.Phone, r.Code);
        // The new user goes through TeamApi.invited with the invite code and pasted text, and
        // loginReply is built from the user that call returns.
        return loginReply(TeamApi.invited(state, state.addUser(r.Phone), r.InviteCode, r.PasteText), "Registration successful");
    }

    /** LoginType 1: phone and password; 2: phone and SMS code (a new phone gets an account). */
    private Object login(Req req) {
        RequestLoginIn r = req.as(RequestLoginIn.class);
        State.User u = state.byPhone(r.Phone);
        // For LoginType 2 the Password field carries the SMS code. Any other LoginType is treated
        // as a password login.
        if (r.LoginType == 2) {
            state.checkSms(r.Phone, r.Password);
            if (u == null) u = state.addUser(r.Phone);
        } else if (u == null || u.password == null || !u.password.equals(r.Password)) {
            throw new Fail(Fail.INVALID, "Incorrect phone number or password");
        }
        return loginReply(u, "Login successful");
    }

    /** The platform's token is taken as given; a new social account gets an account here. */
    private Object loginForSocial(Req req) {
        RequestLoginForSocial r = req.as(RequestLoginForSocial.class);
        // The key joins the platform type and the platform's user identity, e.g. type 2 and "abc"
        // give "2:abc", so the same identity on two platforms makes two accounts.
        String social = r.SocialPlatformType + ":" + r.SocialPlatformUserIdentity;
        State.User u = state.bySocial(social);
        if (u == null) {
            // The account has no phone, so its replies carry IsSetMobilePhone 0. A returning
            // social user keeps the profile stored on first login; the request's nick, avatar and
            // email are not applied again.
            u = state.addUser(null);
            u.social = social;
            u.nickName = r.UserNick;
            u.avatar = r.Avatar;
            u.email = r.Email;
            TeamApi.invited(state, u, r.InviteCode, r.PasteText);
        }
        return loginReply(u, "Login successful");
    }

    private Object forgetPassword(Req req) {
        ForgetPasswordRequest r = req.as(ForgetPasswordRequest.class);
        State.User u = state.byPhone(r.Phone);
        if (u == null) throw new Fail(Fail.INVALID, "The phone number is not registered");
        // The password changes only after the code check has returned.
        state.checkSms(r.Phone, r.Code);
        u.password = r.Password;
        return ok(new ForgetPasswordResponse());
    }

    private Object checkCodeAlone(Req req) {
        CheckCodeAloneRequest r = req.as(CheckCodeAloneRequest.class);
        State.User u = req.user();
        // The code is checked against the phone in the request, which need not be the signed-in
        // user's phone. The user's report flag is then set to 1.
        state.checkSms(r.Phone, r.Code);
        u.isSendReport = 1;
        return ok(new CheckCodeResponse());
    }

    private Object settingPassword(Req req) {
        // Replaces the password without asking for the old one, unlike updatePassword.
        req.user().password = req.as(SettingPasswordRequest.class).PassWord;
        SettingPasswordResponse reply = ok(new SettingPasswordResponse());
        reply.Message = "The login password has been set";
        return reply;
    }

    private Object updatePassword(Req req) {
        UpdatePasswordRequest r = req.as(UpdatePasswordRequest.class);
        State.User u = req.user();
        // A user with no password set can't use this; settingPassword is the way to set one.
        if (u.password == null || !u.password.equals(r.OldPassWord)) {
            throw new Fail(Fail.INVALID, "The old password is incorrect");
        }
        u.password = r.PassWord;
        return ok(new UpdatePasswordResponse());
    }

    private Object userBalance(Req req) {
        ResponseUserBalance reply = ok(new ResponseUserBalance());
        reply.Balance = req.user().balance;
        return reply;
    }

    private ResponseLoginEntity loginReply(State.User u, String message) {
        ResponseLoginEntity reply = new ResponseLoginEntity();
        // Sets Status 100 here itself, since this reply is not built through ok.
        reply.Status = 100;
        reply.Message = message;
        reply.UserID = u.id;
        reply.Login = u.login;
        reply.Phone = u.phone;
        reply.TrueName = u.trueName;
        reply.NickName = u.nickName;
        reply.Avatar = u.avatar;
        reply.AccountType = u.accountType;
        reply.Balance = String.valueOf(u.balance);
        // Each flag is 1 when the field is set and 0 when it is null.
        reply.IsSetMobilePhone = u.phone == null ? 0 : 1;
        reply.IsSetPassWord = u.password == null ? 0 : 1;
        reply.IsSendReport = u.isSendReport;
        reply.LiveRoomUrl = liveRoomUrl;
        // Read from the same seed object that getSysInitialize returns, so both replies give the
        // same customer service URL.
        reply.CustomerServiceUrl = state.seed.getAsJsonObject("sysInitialize").get("CustomerServiceUrl").getAsString();
        // Each login or registration asks State for a new token for the user.
        reply.LoginToken = state.newToken(u);
        return reply;
    }
}
