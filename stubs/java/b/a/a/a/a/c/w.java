// Stand-in for the Fabric SDK's priority thread pool (obfuscated name): a(), one daemon thread.
package b.a.a.a.a.c;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class w extends ThreadPoolExecutor {
    private w() {
        super(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), task -> {
            Thread thread = new Thread(task, "fabric");
            thread.setDaemon(true);
            return thread;
        });
        allowCoreThreadTimeOut(true);
    }

    public static w a() {
        return new w();
    }
}
