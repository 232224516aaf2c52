package com.valmevex.baofengtrade.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

/**
 * The background jobs' side of the server. SysInitialize names an FTP server on this machine for
 * the crash logs (LogUrl "127.0.0.1:port", UserName, PassWord): a real one (Apache FtpServer),
 * started once and kept for the run, that stores the uploads under ftpHome(). It also names the
 * splash advert (AdverImgUrl), which GET /ad/&lt;name&gt; serves from src/test/resources/stubserver/ad/.
 */
public class BackgroundApi {
    public static final String FTP_USER = "bflog";
    public static final String FTP_PASSWORD = "bflog-upload";

    private static FtpServer ftp;
    private static File ftpHome;
    private static int ftpPort;

    BackgroundApi(StubServer server) {
        JsonObject sys = server.state.seed.getAsJsonObject("sysInitialize");
        sys.addProperty("LogUrl", "127.0.0.1:" + startFtp());
        sys.addProperty("UserName", FTP_USER);
        sys.addProperty("PassWord", FTP_PASSWORD);
        sys.addProperty("AdverImgUrl", server.getBaseUrl() + "ad/splash.png");
        server.http().createContext("/ad/", this::image);
    }

    /** The FTP user's home: what the app uploaded lies here. */
    public static synchronized File ftpHome() {
        startFtp();
        return ftpHome;
    }

    private static synchronized int startFtp() {
        if (ftp != null) return ftpPort;
        try {
            ftpHome = Files.createTempDirectory("stub-ftp").toFile();
            FtpServerFactory factory = new FtpServerFactory();
            ListenerFactory listener = new ListenerFactory();
            listener.setServerAddress("127.0.0.1");
            listener.setPort(0);
            factory.addListener("default", listener.createListener());
            UserManager users = new PropertiesUserManagerFactory().createUserManager();
            BaseUser user = new BaseUser();
            user.setName(FTP_USER);
            user.setPassword(FTP_PASSWORD);
            user.setHomeDirectory(ftpHome.getAbsolutePath());
            user.setAuthorities(List.<Authority>of(new WritePermission()));
            users.save(user);
            factory.setUserManager(users);
            ftp = factory.createServer();
            ftp.start();
            ftpPort = factory.getListener("default").getPort();
            return ftpPort;
        } catch (Exception e) {
            throw new IllegalStateException("FTP server did not start", e);
        }
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/ad/".length());
        try (InputStream in = BackgroundApi.class.getResourceAsStream("/stubserver/ad/" + name)) {
            if (in == null || name.contains("/")) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = in.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }
}
