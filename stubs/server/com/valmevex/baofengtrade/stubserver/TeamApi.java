/*
 * Serves the team endpoints from the in-memory State in this stub. members(leader) walks each
 * user's inviterId chain for up to levels.size() steps to find the leader's team and each member's
 * depth. As a side effect, it credits the leader with commission on members' orders from before
 * this week's Monday, once per leader and order as recorded in paid. The handlers then read
 * turnover and commission back from the ledger's ORDER and COMMISSION rows, so any team request
 * may move money before it answers.
 */
package com.valmevex.baofengtrade.stubserver;

import static com.valmevex.baofengtrade.stubserver.StubServer.GSON;
import static com.valmevex.baofengtrade.stubserver.StubServer.json;
import static com.valmevex.baofengtrade.stubserver.StubServer.ok;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.valmevex.baofengtrade.model.Entity.DataMD.CommissionInfoResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.CommissionRankingResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetTeamsSumRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.JoinTeamResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesLevelReceiptsDetailsRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesLevelReceiptsDetailsResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesPeopleCountRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesPeopleCountResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesReceiptsDetailsRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesReceiptsDetailsResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.MarinesReceiptsResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseQrCode;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserCommissionActivityInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppCommissionInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTeamsDetailsInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTeamsIncomeDetailsInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTeamsIncomeInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTeamsInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppTransactionInfo;
import com.valmevex.baofengtrade.stubserver.StubServer.Fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Team endpoints. A user invited with another's code (the share code "TEAM_&lt;Login&gt;" that
 * registration and social login send) is in that user's team, at depth 1; whom they invite is at
 * depth 2, and so on down the levels of team.json. The team's turnover is its members' orders, read
 * from the ledger (State.ORDER rows); each level earns its Proportion (per cent) of it as commission.
 * Commission is paid weekly: on any team request the commission on orders from before this week's
 * Monday is credited to the leader (State.COMMISSION), this week's stays unsettled.
 * Joining the team (20), receipts (8), members (11), earnings by level (12) and by trade (13), the
 * weekly reward levels (31), the commission level (32), the invite summary (40) and the QR code (65).
 */
public class TeamApi {
    /** One level of a team. */
    static class Level {
        int Depth;
        String Name;
        double Proportion;
    }

    /** A weekly reward level, reached at a team turnover this week. */
    static class RewardLevel {
        int Level;
        String Commission;
        double Turnover;
        double Reward;
    }

    private final State state;
    private final String shareUrl;
    private final String qrUrl;
    private final JsonObject titles;
    private final List<Level> levels;
    private final List<RewardLevel> rewards;
    /** "leader:TransactionID" of each order whose commission was paid to the leader. */
    private final Set<String> paid = new HashSet<>();

    TeamApi(StubServer server) {
        state = server.state;
        JsonObject team;
        try (InputStream in = TeamApi.class.getResourceAsStream("/stubserver/team.json")) {
            team = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        levels = GSON.fromJson(team.get("levels"), new TypeToken<List<Level>>() {}.getType());
        rewards = GSON.fromJson(team.get("weekRewards"), new TypeToken<List<RewardLevel>>() {}.getType());
        titles = team.getAsJsonObject("rankingTitles");
        shareUrl = state.seed.getAsJsonObject("sysInitialize").get("ShareUrl").getAsString();
        qrUrl = server.getBaseUrl() + "team/qr";
        // This handler ignores the code query that qrUrl appends and gives every caller the same
        // image from qrImage.
        server.http().createContext("/team/qr", exchange -> {
            byte[] png = qrImage();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });

        server.on("requestCode20", req -> {
            State.User u = req.user();
            JoinTeamResponse reply = ok(new JoinTeamResponse());
            // A member already: Status 3, which the screens also take as done.
            if (u.accountType == 2) {
                reply.Status = 3;
                reply.Message = "You are already a team member";
            } else {
                reply.Message = "You have joined the team";
            }
            u.accountType = 2;
            return reply;
        });
        server.on("requestCode8", req -> {
            State.User u = req.user();
            Map<State.User, Integer> members = members(u);
            MarinesReceiptsResponse reply = ok(new MarinesReceiptsResponse());
            reply.UserID = u.id;
            reply.CumulativeGain = paidCommission(u);
            reply.UnsettledEarnings = commission(members, weekStart(), Long.MAX_VALUE);
            reply.Number = members.size();
            List<AppTeamsInfo> people = new ArrayList<>();
            for (Level l : levels) {
                AppTeamsInfo info = new AppTeamsInfo();
                info.UserID = u.id;
                info.Name = l.Name;
                info.Depth = l.Depth;
                info.Number = (int) members.values().stream().filter(d -> d == l.Depth).count();
                people.add(info);
            }
            reply.AppTeamsInfo = json(people);
            reply.AppTeamsIncomeInfo = json(incomes(u, members, 0));
            return reply;
        });
        server.on("requestCode11", req -> {
            MarinesPeopleCountRequest r = req.as(MarinesPeopleCountRequest.class);
            Map<State.User, Integer> members = members(req.user());
            List<AppTeamsDetailsInfo> rows = new ArrayList<>();
            for (Map.Entry<State.User, Integer> e : members.entrySet()) {
                AppTeamsDetailsInfo info = new AppTeamsDetailsInfo();
                info.TrueName = e.getKey().trueName;
                info.Name = name(e.getKey());
                info.Avatar = e.getKey().avatar;
                info.CreateTime = e.getKey().invitedAt;
                info.Depth = e.getValue();
                rows.add(info);
            }
            rows.sort((a, b) -> Long.compare(b.CreateTime, a.CreateTime));
            MarinesPeopleCountResponse reply = ok(new MarinesPeopleCountResponse());
            reply.TotalsNumber = rows.size();
            reply.AppTeamsDetailsInfo = json(page(rows, r.StartIndex, r.PageSize));
            return reply;
        });
        server.on("requestCode12", req -> {
            State.User u = req.user();
            Map<State.User, Integer> members = members(u);
            MarinesLevelReceiptsDetailsResponse reply = ok(new MarinesLevelReceiptsDetailsResponse());
            reply.CumulativeGain = paidCommission(u);
            reply.UnsettledEarnings = commission(members, weekStart(), Long.MAX_VALUE);
            reply.DataList = json(incomes(u, members, since(req.as(MarinesLevelReceiptsDetailsRequest.class).DataType)));
            return reply;
        });
        server.on("requestCode13", req -> {
            MarinesReceiptsDetailsRequest r = req.as(MarinesReceiptsDetailsRequest.class);
            Map<State.User, Integer> members = members(req.user());
            long since = since(r.DataType);
            List<AppTeamsIncomeDetailsInfo> rows = new ArrayList<>();
            for (int i = state.ledger.size() - 1; i >= 0; i--) {
                AppTransactionInfo row = state.ledger.get(i);
                State.User m = state.user(row.UserID);
                Integer depth = members.get(m);
                if (row.Action != State.ORDER || depth == null || depth != r.Depth || row.CreateTime < since) continue;
                AppTeamsIncomeDetailsInfo info = new AppTeamsIncomeDetailsInfo();
                info.Name = name(m);
                info.TrueName = m.trueName;
                info.MobilePhone = masked(m.phone);
                info.Avatar = m.avatar;
                info.Depth = depth;
                info.Amount = -row.ChangeMoney;
                info.CloseTime = row.CreateTime;
                info.Commissions = commission(row, depth);
                rows.add(info);
            }
            MarinesReceiptsDetailsResponse reply = ok(new MarinesReceiptsDetailsResponse());
            reply.TotalsNumber = rows.size();
            reply.AppTeamsIncomeDetailsInfo = json(page(rows, r.StartIndex, r.PageSize));
            return reply;
        });
        server.on("requestCode31", req -> {
            double turnover = turnover(members(req.user()), weekStart());
            CommissionRankingResponse.Model model = new CommissionRankingResponse.Model();
            model.level = reached(turnover) == null ? 0 : reached(turnover).Level;
            model.activityTitle = titles.get("ActivityTitle").getAsString();
            model.levelTitle = titles.get("LevelTitle").getAsString();
            model.commissionTitle = titles.get("CommissionTitle").getAsString();
            model.rewardTitle = titles.get("RewardTitle").getAsString();
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
            model.beginTime = monday.toString();
            model.endTime = monday.plusDays(6).toString();
            List<AppCommissionInfo> list = new ArrayList<>();
            for (RewardLevel l : rewards) {
                AppCommissionInfo info = new AppCommissionInfo();
                info.Level = l.Level;
                info.Commission = l.Commission;
                info.Reward = l.Reward;
                list.add(info);
            }
            CommissionRankingResponse reply = ok(new CommissionRankingResponse());
            reply.AppCommissionInfo = json(list);
            reply.Model = json(model);
            return reply;
        });
        server.on("requestCode32", req -> {
            State.User u = req.user();
            Map<State.User, Integer> members = members(u);
            double turnover = turnover(members, weekStart());
            RewardLevel now = reached(turnover);
            RewardLevel next = null;
            for (RewardLevel l : rewards) {
                if (next == null && l.Turnover > turnover) next = l;
            }
            UserCommissionActivityInfo level = new UserCommissionActivityInfo();
            // The stand-in has no configuration of the newer team page: the page shows its team lists.
            level.isExist = false;
            level.Level = now == null ? 0 : now.Level;
            level.RewardAmount = now == null ? 0 : now.Reward;
            level.Commission = commission(members, weekStart(), Long.MAX_VALUE);
            level.ShareUrl = shareUrl(u);
            if (next == null) {
                level.NextLevel = level.Level;
                level.Progress = 100;
                level.ProgressText = "Highest level reached this week";
            } else {
                level.NextLevel = next.Level;
                level.NextRewardAmount = next.Reward;
                level.DisparityAmount = round(next.Turnover - turnover);
                level.Progress = (int) (turnover * 100 / next.Turnover);
                level.ProgressText = String.format(Locale.US, "%.2f more team turnover this week for level %d", level.DisparityAmount, next.Level);
            }
            CommissionInfoResponse reply = ok(new CommissionInfoResponse());
            reply.Data = json(level);
            return reply;
        });
        server.on("requestCode40", req -> {
            State.User u = req.user();
            Map<State.User, Integer> members = members(u);
            GetTeamsSumRequest reply = new GetTeamsSumRequest();
            reply.ShareUrl = shareUrl(u);
            reply.TeamList = new ArrayList<>();
            reply.RewardAmount = BigDecimal.ZERO;
            for (Map.Entry<State.User, Integer> e : members.entrySet()) {
                if (e.getValue() != 1) continue;
                GetTeamsSumRequest.SubMemberInfo info = reply.new SubMemberInfo();
                info.UserName = name(e.getKey());
                info.RewardAmount = BigDecimal.valueOf(commission(Map.of(e.getKey(), 1), 0, Long.MAX_VALUE));
                info.IsTrading = turnover(Map.of(e.getKey(), 1), 0) > 0;
                reply.RewardAmount = reply.RewardAmount.add(info.RewardAmount);
                reply.TeamList.add(0, info);
            }
            reply.TeamCount = reply.TeamList.size();
            return reply;
        });
        server.on("getQrCode", req -> {
            State.User u = req.user();
            if (u.accountType != 2) throw new Fail(Fail.INVALID, "Non-brokered members cannot generate QR codes");
            ResponseQrCode reply = ok(new ResponseQrCode());
            reply.ShareUrl = shareUrl(u);
            reply.QrCodeUrl = qrUrl + "?code=" + code(u);
            reply.ShareTitle = titles.get("ShareTitle").getAsString();
            reply.ShareMsg = code(u);
            return reply;
        });
    }

    /**
     * The account endpoints' hook for a new account: the first code that names an account
     * ("TEAM_800001", "APP_800001": prefix, then the inviter's Login) puts it into that account's team.
     */
    public static State.User invited(State state, State.User user, String... codes) {
        for (String code : codes) {
            if (code == null || !code.matches("[A-Z]+_\\d+")) continue;
            int login = Integer.parseInt(code.substring(code.indexOf('_') + 1));
            for (State.User inviter : state.users.values()) {
                if (inviter.login == login && inviter != user) {
                    user.inviterId = inviter.id;
                    user.inviteCode = code;
                    user.invitedAt = System.currentTimeMillis() / 1000;
                    return user;
                }
            }
        }
        return user;
    }

    /** The user's share code, as the shared page hands it on to the friend who registers. */
    static String code(State.User u) {
        return "TEAM_" + u.login;
    }

    private String shareUrl(State.User u) {
        return shareUrl + "?code=" + code(u);
    }

    /** The leader's team, each member with its depth, in the order they joined; first pays due commission. */
    private Map<State.User, Integer> members(State.User leader) {
        Map<State.User, Integer> members = new LinkedHashMap<>();
        for (State.User u : state.users.values()) {
            State.User up = u;
            for (int depth = 1; depth <= levels.size() && up.inviterId != 0; depth++) {
                up = state.user(up.inviterId);
                if (up == leader) {
                    members.put(u, depth);
                    break;
                }
            }
        }
        long week = weekStart();
        for (AppTransactionInfo row : new ArrayList<>(state.ledger)) {
            Integer depth = members.get(state.user(row.UserID));
            if (row.Action == State.ORDER && depth != null && row.CreateTime < week && paid.add(leader.id + ":" + row.TransactionID)) {
                double c = commission(row, depth);
                if (c > 0) state.move(leader, c, State.COMMISSION);
            }
        }
        return members;
    }

    /** One row per level: its proportion, its members' turnover since a time and the commission on it. */
    private List<AppTeamsIncomeInfo> incomes(State.User u, Map<State.User, Integer> members, long since) {
        List<AppTeamsIncomeInfo> list = new ArrayList<>();
        for (Level l : levels) {
            Map<State.User, Integer> level = new LinkedHashMap<>(members);
            level.values().removeIf(d -> d != l.Depth);
            AppTeamsIncomeInfo info = new AppTeamsIncomeInfo();
            info.UserID = u.id;
            info.Name = l.Name;
            info.Depth = l.Depth;
            info.Proportion = l.Proportion;
            info.TotalTransactions = turnover(level, since);
            info.DeservedIncome = commission(level, since, Long.MAX_VALUE);
            list.add(info);
        }
        return list;
    }

    /** The members' order amounts from a time on. */
    private double turnover(Map<State.User, Integer> members, long since) {
        double sum = 0;
        for (AppTransactionInfo row : state.ledger) {
            if (row.Action == State.ORDER && row.CreateTime >= since && members.containsKey(state.user(row.UserID))) sum -= row.ChangeMoney;
        }
        return round(sum);
    }

    /** The commission on the members' orders made in [since, until). */
    private double commission(Map<State.User, Integer> members, long since, long until) {
        double sum = 0;
        for (AppTransactionInfo row : state.ledger) {
            Integer depth = members.get(state.user(row.UserID));
            if (row.Action == State.ORDER && depth != null && row.CreateTime >= since && row.CreateTime < until) sum += commission(row, depth);
        }
        return round(sum);
    }

    private double commission(AppTransactionInfo order, int depth) {
        return round(-order.ChangeMoney * levels.get(depth - 1).Proportion / 100);
    }

    private double paidCommission(State.User u) {
        double sum = 0;
        for (AppTransactionInfo row : state.ledger) {
            if (row.Action == State.COMMISSION && row.UserID == u.id) sum += row.ChangeMoney;
        }
        return round(sum);
    }

    /** The highest weekly reward level a turnover reaches, or null. */
    private RewardLevel reached(double turnover) {
        RewardLevel reached = null;
        for (RewardLevel l : rewards) {
            if (l.Turnover <= turnover) reached = l;
        }
        return reached;
    }

    /** Start of the period a DataType names: 1 today, 3 this week, anything else all time. */
    private static long since(int dataType) {
        if (dataType == 1) return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        return dataType == 3 ? weekStart() : 0;
    }

    private static long weekStart() {
        return LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** Page StartIndex (from 1) of PageSize rows. */
    private static <T> List<T> page(List<T> rows, int startIndex, int pageSize) {
        int from = Math.max(0, (startIndex - 1) * pageSize);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + pageSize, rows.size())));
    }

    /** How a member is shown to the team: nick name, else the masked phone, else the account number. */
    static String name(State.User u) {
        if (u.nickName != null) return u.nickName;
        return u.phone != null ? masked(u.phone) : String.valueOf(u.login);
    }

    private static String masked(String phone) {
        return phone == null || phone.length() < 8 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** The QR code image: a plain square, enough for the dialog to show and save it. */
    private static byte[] qrImage() throws IOException {
        // A new TYPE_INT_RGB image starts all black, so the PNG carries no QR pattern in this
        // stub, unlike a real QR code, which encodes the link it is made for.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
