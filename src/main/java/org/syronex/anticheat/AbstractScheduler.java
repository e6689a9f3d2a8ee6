/*
 * Base for schedulers that run anti-cheat work off the main thread. Each instance takes the plugin
 * singleton and owns a single-thread scheduled executor, while subclasses supply start, stop,
 * per-tracker updates, an enabled flag and callback-based player-data lookup. The shared static
 * Packet array and the thread name format are both set in the static block, which runs before any
 * constructor.
 */
package org.syronex.anticheat;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Consumer;

public abstract class AbstractScheduler {
    protected final AntiCheat plugin;
    protected final ScheduledExecutorService executor;
    private static Packet[] checkCache;
    private static final String THREAD_NAME_FORMAT;

    public AbstractScheduler() {
        final Packet[] cache = getCheckCache();

        this.plugin = AntiCheat.getInstance();
        // Priority 3 is below Java's normal thread priority of 5, and the name format is the
        // string built once in the static block.
        this.executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder().setPriority(3).setNameFormat(THREAD_NAME_FORMAT).build());

        // The static block has already filled the cache, so this branch runs only if
        // setCheckCache(null) was called before construction.
        if (cache == null) {
            Packet.setFlagged(Packet.isFlagged());
        }
    }

    public abstract void start();

    public abstract void update(final PlayerTracker tracker);

    public abstract boolean isEnabled();

    public abstract void fetchPlayerData(final UUID uuid, final Consumer<PlayerData> callback);

    public abstract void stop();

    /**
     * Every command goes to the single worker thread, so commands run one at a time in submission
     * order, never in parallel.
     */
    public void runAsync(final Runnable command) {
        this.executor.execute(command);
    }

    public static void setCheckCache(Packet[] checkCache) {
        AbstractScheduler.checkCache = checkCache;
    }

    public static Packet[] getCheckCache() {
        return AbstractScheduler.checkCache;
    }

    static {
        if (getCheckCache() == null) {
            setCheckCache(new Packet[1]);
        }

        // the thread name format is kept XOR-encoded and decoded once here
        final char[] chars = "".toCharArray();
        int index = 0;
        // The key cycles every seven characters, selected by index modulo 7, and each character is
        // XORed with 88 combined with that key.
        while (index < chars.length) {
            final int key;
            switch (index % 7) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 76;
                    break;
                case 2:
                    key = 32;
                    break;
                case 3:
                    key = 114;
                    break;
                case 4:
                    key = 47;
                    break;
                case 5:
                    key = 100;
                    break;
                default:
                    key = 86;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (88 ^ key));
            index++;
        }
        THREAD_NAME_FORMAT = new String(chars).intern();
    }
}
