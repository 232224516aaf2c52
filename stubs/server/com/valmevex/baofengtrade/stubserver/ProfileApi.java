package com.valmevex.baofengtrade.stubserver;

import static com.valmevex.baofengtrade.stubserver.StubServer.GSON;
import static com.valmevex.baofengtrade.stubserver.StubServer.json;
import static com.valmevex.baofengtrade.stubserver.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.valmevex.baofengtrade.model.Entity.DataMD.AddressGetChinaAreaRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.AddressGetChinaAreaResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppMyMessageListRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.AppMyMessageListResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.DeleteAddressRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.DeleteAddressResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetAddressListRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetAddressListResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.MessageDetailsRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.MessageDetailsResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.MessageNotReadResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.ReadMessageResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.RequestListCommon;
import com.valmevex.baofengtrade.model.Entity.DataMD.RequestNewsDetail;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseNews;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseNewsUnReadCount;
import com.valmevex.baofengtrade.model.Entity.DataMD.SaveAddressRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.SaveAddressResponse;
import com.valmevex.baofengtrade.model.Entity.DataMD.SetDefaultAddressRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.SetDefaultAddressResponse;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppAreasInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppDetailsAddressInfo;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppMyMessageList;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppNewsList;
import com.valmevex.baofengtrade.stubserver.StubServer.Fail;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Profile endpoints, seeded from profile.json: the regions (19, a province - city - area tree under
 * parent 1), the address book (22 save, 23 list, 24 delete, 25 default; one default per user), the
 * messages with each user's read state (17 list, 18 details, 27 read all, 26 unread count; the same
 * messages as news: 35 list, 36 read, 37 unread count). Also serves GET /static/&lt;file&gt; from the
 * test resources' stubserver/static/ for the pages and files the app loads by URL.
 */
class ProfileApi {
    private final Map<Integer, AppAreasInfo> areas = new LinkedHashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private int lastAddressId;

    ProfileApi(StubServer server) {
        String base = server.getBaseUrl();
        JsonObject seed = JsonParser.parseString(resource("profile.json")).getAsJsonObject();
        addAreas(seed.getAsJsonObject("areas"), 1, 2);
        for (JsonElement m : seed.getAsJsonArray("messages")) {
            JsonObject message = m.getAsJsonObject();
            message.addProperty("ID", messages.size() + 1);
            message.addProperty("Page", base + "static/" + message.get("Page").getAsString());
            messages.add(message);
        }
        server.http().createContext("/static/", this::serveStatic);

        server.on("requestCode19", req -> {
            AddressGetChinaAreaRequest r = req.as(AddressGetChinaAreaRequest.class);
            List<AppAreasInfo> level = new ArrayList<>();
            for (AppAreasInfo a : areas.values()) {
                if (a.ParentID == r.ParentID && a.Type == r.Type) level.add(a);
            }
            AddressGetChinaAreaResponse reply = ok(new AddressGetChinaAreaResponse());
            reply.AppAreasInfo = json(level);
            return reply;
        });
        server.on("requestCode22", req -> saveAddress(req.user(), req.as(SaveAddressRequest.class)));
        server.on("requestCode23", req -> {
            GetAddressListRequest r = req.as(GetAddressListRequest.class);
            GetAddressListResponse reply = ok(new GetAddressListResponse());
            reply.AppDetailsAddressInfo = json(page(req.user().addresses, r.StartIndex, r.PageSize));
            return reply;
        });
        server.on("requestCode24", req -> {
            State.User u = req.user();
            u.addresses.remove(address(u, req.as(DeleteAddressRequest.class).ID));
            if (!u.addresses.isEmpty() && defaultAddress(u) == null) u.addresses.get(0).IsDefault = 1;
            DeleteAddressResponse reply = ok(new DeleteAddressResponse());
            reply.Message = "The address has been deleted";
            return reply;
        });
        server.on("requestCode25", req -> {
            State.User u = req.user();
            AppDetailsAddressInfo chosen = address(u, req.as(SetDefaultAddressRequest.class).ID);
            for (AppDetailsAddressInfo a : u.addresses) a.IsDefault = a == chosen ? 1 : 0;
            SetDefaultAddressResponse reply = ok(new SetDefaultAddressResponse());
            reply.Message = "The default address has been set";
            return reply;
        });

        server.on("requestCode17", req -> {
            State.User u = req.user();
            AppMyMessageListRequest r = req.as(AppMyMessageListRequest.class);
            List<AppMyMessageList> list = new ArrayList<>();
            for (JsonObject m : page(messages, r.StartIndex, r.PageSize)) list.add(myMessage(u, m));
            AppMyMessageListResponse reply = ok(new AppMyMessageListResponse());
            reply.MyMessageList = json(list);
            return reply;
        });
        server.on("requestCode18", req -> {
            State.User u = req.user();
            JsonObject m = message(req.as(MessageDetailsRequest.class).ID);
            u.readMessages.add(m.get("ID").getAsInt());
            MessageDetailsResponse reply = ok(new MessageDetailsResponse());
            reply.MyMessageDetails = json(myMessage(u, m));
            return reply;
        });
        server.on("readMessage", req -> {
            State.User u = req.user();
            for (JsonObject m : messages) u.readMessages.add(m.get("ID").getAsInt());
            return ok(new ReadMessageResponse());
        });
        server.on("requestCode26", req -> {
            MessageNotReadResponse reply = ok(new MessageNotReadResponse());
            reply.Number = unread(req.user());
            return reply;
        });
        server.on("requestCode35", req -> {
            State.User u = req.user();
            RequestListCommon r = req.as(RequestListCommon.class);
            List<AppNewsList> list = new ArrayList<>();
            for (JsonObject m : page(messages, r.StartIndex, r.PageSize)) {
                AppNewsList news = new AppNewsList();
                news.AppPushMsgRecordId = m.get("ID").getAsInt();
                news.IsRead = u.readMessages.contains(news.AppPushMsgRecordId);
                news.Title = m.get("Title").getAsString();
                news.Description = m.get("Content").getAsString();
                news.Content = m.get("Page").getAsString();
                news.CTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(m.get("SendTime").getAsLong() * 1000));
                list.add(news);
            }
            ResponseNews reply = ok(new ResponseNews());
            reply.DataList = json(list);
            reply.TotalsNumber = messages.size();
            return reply;
        });
        server.on("requestCode36", req -> {
            State.User u = req.user();
            u.readMessages.add(message(req.as(RequestNewsDetail.class).AppPushMsgRecordId).get("ID").getAsInt());
            return ok(new ResponseEntity());
        });
        server.on("requestCode37", req -> {
            ResponseNewsUnReadCount reply = ok(new ResponseNewsUnReadCount());
            // MainActivity asks on every start, logged in or not: a visitor has nothing unread
            reply.TotalsNumber = req.user == null ? 0 : unread(req.user);
            return reply;
        });
    }

    /** Numbers the regions of one level (Type 2 province, 3 city, 4 area) and their children. */
    private void addAreas(JsonElement level, int parentId, int type) {
        Iterable<String> names;
        if (level.isJsonArray()) {
            List<String> list = new ArrayList<>();
            for (JsonElement e : level.getAsJsonArray()) list.add(e.getAsString());
            names = list;
        } else {
            names = level.getAsJsonObject().keySet();
        }
        for (String name : names) {
            AppAreasInfo a = new AppAreasInfo();
            a.AreasID = areas.size() + 2;
            a.Name = name;
            a.ParentID = parentId;
            a.Type = type;
            areas.put(a.AreasID, a);
            if (level.isJsonObject()) addAreas(level.getAsJsonObject().get(name), a.AreasID, type + 1);
        }
    }

    /** ID 0 adds an address, another ID replaces that address; the regions must be from the tree. */
    private SaveAddressResponse saveAddress(State.User u, SaveAddressRequest r) {
        AppAreasInfo province = areas.get(r.Province), city = areas.get(r.City), area = areas.get(r.Area);
        if (province == null || city == null || area == null || city.ParentID != province.AreasID || area.ParentID != city.AreasID) {
            throw new Fail(Fail.INVALID, "Please choose the province, city and area");
        }
        AppDetailsAddressInfo a = r.ID == 0 ? new AppDetailsAddressInfo() : address(u, r.ID);
        if (r.ID == 0) {
            a.ID = ++lastAddressId;
            a.UserID = u.id;
            a.CreateTime = System.currentTimeMillis() / 1000;
            a.IsDefault = u.addresses.isEmpty() ? 1 : 0;
            u.addresses.add(a);
        }
        a.Province = province.AreasID;
        a.ProvinceName = province.Name;
        a.City = city.AreasID;
        a.CityName = city.Name;
        a.Area = area.AreasID;
        a.AreaName = area.Name;
        a.ContactName = r.ContactName;
        a.MobilePhone = r.MobilePhone;
        a.DetailAddress = r.DetailAddress;
        return ok(new SaveAddressResponse());
    }

    private static AppDetailsAddressInfo address(State.User u, int id) {
        for (AppDetailsAddressInfo a : u.addresses) {
            if (a.ID == id) return a;
        }
        throw new Fail(Fail.INVALID, "The address does not exist");
    }

    private static AppDetailsAddressInfo defaultAddress(State.User u) {
        for (AppDetailsAddressInfo a : u.addresses) {
            if (a.IsDefault == 1) return a;
        }
        return null;
    }

    private JsonObject message(int id) {
        if (id < 1 || id > messages.size()) throw new Fail(Fail.INVALID, "The message does not exist");
        return messages.get(id - 1);
    }

    private static AppMyMessageList myMessage(State.User u, JsonObject m) {
        AppMyMessageList message = GSON.fromJson(m, AppMyMessageList.class);
        message.UserID = u.id;
        // ReadTime 0 = unread; the stand-in keeps whether, not when, a message was read
        message.ReadTime = u.readMessages.contains(message.ID) ? message.SendTime + 1 : 0;
        return message;
    }

    private int unread(State.User u) {
        return messages.size() - u.readMessages.size();
    }

    /** StartIndex is the 1-based page number. */
    private static <T> List<T> page(List<T> all, int startIndex, int pageSize) {
        int from = Math.min(all.size(), (Math.max(startIndex, 1) - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static String resource(String name) {
        try (InputStream in = ProfileApi.class.getResourceAsStream("/stubserver/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** GET /static/&lt;file&gt;: a file of src/test/resources/stubserver/static/, else 404. */
    private void serveStatic(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/static/".length());
        InputStream in = name.contains("..") ? null : ProfileApi.class.getResourceAsStream("/stubserver/static/" + name);
        byte[] body = in == null ? new byte[0] : in.readAllBytes();
        if (in != null) in.close();
        String type = name.endsWith(".html") ? "text/html; charset=utf-8" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(in == null ? 404 : 200, in == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
