/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * A small HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, with its data in
 * memory, seeded from stubs/server/data/erp-stub-data.json.
 *
 *   javac -d target/stub-server $(find stubs/server/src -name '*.java')
 *   java -cp target/stub-server com.zaldator.stub.server.ErpStubServer 8080 [data-file]
 *
 * In tests: ErpStubServer s = new ErpStubServer(); int port = s.start(0); ... s.getBaseUrl() ...
 * s.stop();
 */
package com.zaldator.stub.server;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ErpStubServer {

    /** The data file, relative to the project root. */
    public static final String DEFAULT_DATA_FILE = "stubs/server/data/erp-stub-data.json";
    /** System property naming another data file. */
    public static final String DATA_PROPERTY = "erpstub.data";

    private final DataStore store;
    private final LongRequests longRequests = new LongRequests();
    private final Router router;
    private HttpServer server;
    private HttpsServer httpsServer;
    private SelfSignedKey httpsKey;
    private ExecutorService executor;

    /** With the data file from -Derpstub.data, else stubs/server/data/erp-stub-data.json. */
    public ErpStubServer() {
        this(findDataFile());
    }

    /** With the data file, plus each module's erp-stub-data-*.json beside it (their top-level keys added). */
    public ErpStubServer(Path dataFile) {
        this(readAll(dataFile));
    }

    /** With the data given as JSON text (the data file's format). */
    public ErpStubServer(String dataJson) {
        this(Json.parseObject(dataJson));
    }

    private ErpStubServer(Map<String, Object> data) {
        this.store = new DataStore(data);
        this.router = new Router(store, longRequests);
        for (Routes area : areas()) {
            area.register(router, store);
        }
    }

    /** The areas of paths; each later area adds one line here and its paths in its own class. */
    private List<Routes> areas() {
        return Arrays.asList(
                new AuthRoutes(),
                new UserRoutes(),
                new MobileAppSettingRoutes(),
                new EsspRoutes(),
                new HomeRoutes(),
                new ScheduleRoutes(),
                new NoticeRoutes(),
                new ImageRoutes(),
                new MediaRoutes(),
                new SearchRoutes(),
                new LongRequestRoutes(longRequests),
                new SsoRoutes(longRequests),
                new CommonRoutes(),
                new ErpCoreRoutes(),
                new TrdgRoutes(),
                new PosRoutes(),
                new WmsRoutes(),
                new StockRoutes(),
                new LeaveRoutes(),
                new EsspModulesRoutes(),
                new RosterRoutes(),
                new WorkflowRoutes(),
                new AttachRoutes(),
                new ScoreBoardRoutes(),
                new TmsRoutes(),
                new SallyRoutes(),
                new ServerIdRoutes());
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        if (server != null) {
            return getPort();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", router);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "erp-stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        // The same paths over https on a free port, with a key made now (what a server ID resolves to).
        httpsKey = SelfSignedKey.create(InetAddress.getLoopbackAddress());
        httpsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(httpsKey.serverContext()));
        httpsServer.createContext("/", router);
        httpsServer.setExecutor(executor);
        httpsServer.start();
        store.setSetting("httpsPort", httpsServer.getAddress().getPort());
        return getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            httpsServer.stop(0);
            httpsServer = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The URL to enter in the app's server setting, with the trailing '/'. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The key the https listener serves; a client trusts it with httpsKey().trustManager(). */
    public SelfSignedKey httpsKey() {
        return httpsKey;
    }

    public DataStore store() {
        return store;
    }

    public Router router() {
        return router;
    }

    public void setVerbose(boolean verbose) {
        router.setVerbose(verbose);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ErpStubServer stub = args.length > 1 ? new ErpStubServer(Paths.get(args[1])) : new ErpStubServer();
        stub.setVerbose(true);
        int bound = stub.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("ERP stand-in server listening on http://127.0.0.1:" + bound + "/ and https://127.0.0.1:"
                + stub.store().setting("httpsPort") + "/");
        Thread.currentThread().join();
    }

    private static Path findDataFile() {
        String prop = System.getProperty(DATA_PROPERTY);
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop);
        }
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path candidate = dir.resolve(DEFAULT_DATA_FILE);
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
            dir = dir.getParent();
        }
        throw new IllegalStateException("Data file not found: " + DEFAULT_DATA_FILE
                + " (run from the project root or set -D" + DATA_PROPERTY + ")");
    }

    private static Map<String, Object> readAll(Path dataFile) {
        Map<String, Object> data = Json.parseObject(read(dataFile));
        Path dir = dataFile.toAbsolutePath().getParent();
        try (DirectoryStream<Path> more = Files.newDirectoryStream(dir, "erp-stub-data-*.json")) {
            for (Path file : more) {
                data.putAll(Json.parseObject(read(file)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return data;
    }

    private static String read(Path file) {
        try {
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
