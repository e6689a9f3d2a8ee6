package org.syronex.anticheat;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.utility.MinecraftVersion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.syronex.loader.BuzzPlugin;
import org.syronex.loader.LoaderPlugin;

public class AntiCheat implements BuzzPlugin, Tracked {
    private static Optional<AntiCheat> instance;
    private static LoaderPlugin plugin;

    private final String tag = decryptString(11729, -32525);
    private PacketCheckRegistry packetListenerRegistry;
    private PlayerDataRegistry playerDataRegistry;
    private AlertToggles alertToggles;
    private PlayerTracker2 playerTracker;
    private PacketRegistry packetRegistry;
    private SettingsHolder settingsHolder;
    private ConfigHolder config;
    private CheckRegistry checkRegistry;
    private ReportCache reportCache;
    private CheckStateHolder checkState;
    private ComponentRegistry componentRegistry;
    private OutgoingPacketListener outgoingListener;
    private IncomingPacketListener incomingListener;
    private NmsVersion serverVersion;
    private MinecraftVersion minecraftVersion;
    private boolean flag;
    private final long maxTicks = 200L;
    private final long minTicks;
    private long lastTickTime;
    private long tickCount;
    private long lastWarnTime;
    private long lastCheckTime;
    private double tps;
    private final List tpsSamples;
    private boolean activeFlag;
    private boolean secondaryFlag;
    private boolean tertiaryFlag;
    private SessionHandler sessionHandler;
    private static boolean enabled;
    private static String[] legacyStrings;
    private static String[] stringCache;

    public AntiCheat() {
        super();
        this.minTicks = 40L;
        this.lastTickTime = System.nanoTime();
        this.tps = 20.0;
        this.tpsSamples = new ArrayList(20);
        this.activeFlag = false;
        boolean wasEnabled = isEnabled();
        AntiCheat.instance = Optional.of(this);
        if (!Packet.isReady()) {
            return;
        }
        setEnabled(!wasEnabled);
    }

    public void start(final LoaderPlugin loader) {
        AntiCheat.plugin = loader;
        this.minecraftVersion = ProtocolLibrary.getProtocolManager().getMinecraftVersion();
        Packet.legacy = !this.minecraftVersion.isAtLeast(MinecraftVersion.BOUNTIFUL_UPDATE);
        this.serverVersion = this.getServerVersion();
        this.flag = false;
        this.initServices();
        this.registerPacketListeners();
        this.registerTasks();
        this.registerListeners();
        this.getServer().getPluginManager().registerEvents(new PlayerConnectionListener(), AntiCheat.plugin);
        try {
            this.loadNmsHandler();
        } catch (RuntimeException e) {
            AntiCheat.plugin.getLogger().warning(e.getMessage());
        }
    }

    public String getServerPackageName() {
        final String packageName = Bukkit.getServer().getClass().getPackage().getName();
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }

    public NmsVersion getServerVersion() {
        String serverVersion = this.getServerPackageName();
        if (serverVersion.startsWith(decryptString(11738, -8158))) {
            return NmsVersion.v1_7_R4;
        }
        if (serverVersion.startsWith(decryptString(11750, -14183))) {
            return NmsVersion.v1_8_R3;
        }
        if (serverVersion.startsWith(decryptString(11735, 13482))) {
            return NmsVersion.v1_11_R1;
        }
        if (serverVersion.startsWith(decryptString(11737, 32048))) {
            return NmsVersion.v1_12_R1;
        }
        if (serverVersion.startsWith(decryptString(11714, -23375))) {
            return NmsVersion.v1_13_R1;
        }
        if (serverVersion.startsWith(decryptString(11713, 17719))) {
            return NmsVersion.v1_14_R1;
        }
        if (serverVersion.startsWith(decryptString(11747, -12108))) {
            return NmsVersion.v1_15_R2;
        }
        if (serverVersion.startsWith(decryptString(11721, -1400))) {
            return NmsVersion.v1_16_R1;
        }
        return NmsVersion.valueOf(Bukkit.getServer().getClass().getName().split(decryptString(11751, 19979))[3]);
    }

    private void initServices() {
        this.reportCache = new ReportCache();
        this.config = new ConfigHolder();
        this.packetListenerRegistry = new PacketCheckRegistry();
        this.playerDataRegistry = new PlayerDataRegistry();
        this.alertToggles = new AlertToggles();
        this.playerTracker = new PlayerTracker2();
        this.packetRegistry = new PacketRegistry();
        this.settingsHolder = new SettingsHolder();
        this.checkRegistry = new CheckRegistry();
        this.componentRegistry = new ComponentRegistry();
        this.config.getLoader().loadDefaults();
        this.config.getLoader().loadValues();
        this.checkState = new CheckStateHolder();
    }

    public void reload() {
        boolean disabled = isNotEnabled();
        this.config = new ConfigHolder();
        this.config.getLoader().loadDefaults();
        this.config.getLoader().loadValues();
        getPlayerDataRegistry().getAllData().forEach(data -> data.getCheckRegistry().getChecks().forEach(check -> check.setSettings(this.config.getSettings())));
        final Iterator<AbstractCheck> iterator = this.getCheckRegistry().getPrototypes().getChecks().iterator();
        while (iterator.hasNext()) {
            final AbstractCheck selectedCheck = iterator.next();
            this.getCheckRegistry().getPrototypes().findCheck(selectedCheck.getClass()).setEnabled(this.config.getLoader().getBoolean(selectedCheck.getName() + decryptString(11756, 21811), selectedCheck.isDefaultEnabled()));
            this.getCheckRegistry().getPrototypes().findCheck(selectedCheck.getClass()).setThreshold(this.config.getLoader().getDouble(selectedCheck.getName() + decryptString(11718, 20277), selectedCheck.getDefaultThreshold()));
            this.getCheckRegistry().getPrototypes().findCheck(selectedCheck.getClass()).setSilent(this.config.getLoader().getBoolean(selectedCheck.getName() + decryptString(11722, -16396), selectedCheck.isDefaultSilent()));
            this.getCheckRegistry().getPrototypes().findCheck(selectedCheck.getClass()).setType(CheckType.valueOf(this.config.getLoader().getString(selectedCheck.getName() + decryptString(11717, -13752), selectedCheck.getType().name())));
            if (disabled) {
                Packet.setSettled(Packet.getSettled());
                break;
            }
        }
        for (final PlayerData playerData : getInstance().getPlayerDataRegistry().getAllData()) {
            for (final AbstractCheck check : playerData.getCheckRegistry().getChecks()) {
                check.setEnabled(this.config.getLoader().getBoolean(check.getName() + decryptString(11739, -12177), check.isDefaultEnabled()));
                check.setThreshold(this.config.getLoader().getDouble(check.getName() + decryptString(11719, -7737), check.getDefaultThreshold()));
                check.setSilent(this.config.getLoader().getBoolean(check.getName() + decryptString(11744, -31702), check.isDefaultSilent()));
                check.setType(CheckType.valueOf(this.config.getLoader().getString(check.getName() + decryptString(11742, -22743), check.getType().name())));
                if (disabled) {
                    break;
                }
            }
            if (disabled) {
                break;
            }
        }
        this.checkState = new CheckStateHolder();
        this.playerTracker = new PlayerTracker2();
    }

    public void resetCheckState() {
        this.checkState = new CheckStateHolder();
    }

    private void registerPacketListeners() {
        final ProtocolManager protocolManager = ProtocolLibrary.getProtocolManager();
        this.outgoingListener = new OutgoingPacketListener();
        this.incomingListener = new IncomingPacketListener();
        Stream.of(this.outgoingListener, this.incomingListener).forEach(protocolManager::addPacketListener);
    }

    private void registerTasks() {
        Bukkit.getScheduler().scheduleSyncRepeatingTask(AntiCheat.plugin, () -> {
            ++this.tickCount;
            final long currentTime = System.nanoTime();
            final double delta = (currentTime - this.lastTickTime) / 1000000.0;
            if ((delta < 10.0 || delta > 250.0) && (this.lastCheckTime = currentTime) - this.lastWarnTime > 10000000000L && this.tickCount > 200L) {
                final ConsoleCommandSender console = AntiCheat.plugin.getServer().getConsoleSender();
                final String format = ChatColor.RED + decryptString(11775, -31364);
                console.sendMessage(format + ChatColor.AQUA + decryptString(11748, -22143));
                console.sendMessage(format + ChatColor.DARK_AQUA + decryptString(11759, 3153) + String.format(decryptString(11753, -987), this.tps, delta, this.tickCount));
                this.lastWarnTime = currentTime;
            }
            if (this.tickCount > 100L) {
                this.tpsSamples.add(1000.0 / delta);
                if (this.tpsSamples.size() >= 20) {
                    final double averageTps = computeAverage(this.tpsSamples);
                    trimSamples(this.tpsSamples);
                    this.tps = averageTps;
                    this.tpsSamples.clear();
                }
            }
            this.playerDataRegistry.getAllData().forEach(PlayerData::tick);
            this.lastTickTime = currentTime;
        }, 1L, 1L);
    }

    private void registerListeners() {
        Arrays.<Listener>asList(new ClickState(), new InventoryClickListener()).forEach(listener -> this.getServer().getPluginManager().registerEvents(listener, AntiCheat.plugin));
    }

    public void stop() {
        ProtocolLibrary.getProtocolManager().removePacketListeners(AntiCheat.plugin);
        Bukkit.getScheduler().cancelTasks(AntiCheat.plugin);
        HandlerList.unregisterAll(AntiCheat.plugin);
        final SimpleCommandMap commandMap = ((CraftServer) this.getServer()).getCommandMap();
        new ArrayList<>(commandMap.getCommands()).stream().filter(command -> commandMap.getCommand("buzz:" + command.getName()) == command).forEach(command -> command.unregister(commandMap));
        this.playerDataRegistry.getAllData().clear();
    }

    public static AntiCheat getInstance() {
        return AntiCheat.instance.orElseThrow(() -> new IllegalStateException(decryptString(11757, 16228)));
    }

    /**
     * True while a tick-time anomaly was seen within the last 250 ms, or when the last tick is older than 250 ms.
     */
    public boolean isTickOverdue() {
        final long currentTime = System.nanoTime();
        return currentTime - this.lastCheckTime < 250000000L || currentTime - this.lastTickTime > 250000000L;
    }

    public LoaderPlugin getPlugin() {
        return AntiCheat.plugin;
    }

    public Server getServer() {
        return AntiCheat.plugin.getServer();
    }

    public SessionHandler getSessionHandler() {
        return this.sessionHandler;
    }

    private void loadNmsHandler() {
        final boolean disabled = isNotEnabled();
        PluginUtils.setup(AntiCheat.plugin);
        String bukkitVersionNumber = "";
        try {
            bukkitVersionNumber = Bukkit.getServer().getClass().getPackage().getName().split(decryptString(11720, 21334))[3];
            int handlerIndex = -1;
            if (bukkitVersionNumber.equals(decryptString(11741, -3424))) {
                handlerIndex = 0;
            } else if (bukkitVersionNumber.equals(decryptString(11752, -27134))) {
                handlerIndex = 1;
            }
            switch (handlerIndex) {
                case 0:
                    this.sessionHandler = new SessionHandlerLegacy();
                    if (!disabled) {
                        return;
                    }
                    // falls through
                case 1:
                    this.sessionHandler = new SessionHandlerModern();
                    if (!disabled) {
                        return;
                    }
                    throw new ClassNotFoundException();
                default:
                    throw new ClassNotFoundException();
            }
        } catch (ClassNotFoundException | ClassCastException e) {
            throw new RuntimeException(decryptString(11749, 27492) + bukkitVersionNumber + decryptString(11730, 18846));
        }
    }

    public String getName() {
        return decryptString(11746, 26845);
    }

    public PacketCheckRegistry getPacketListenerRegistry() {
        return this.packetListenerRegistry;
    }

    public PlayerDataRegistry getPlayerDataRegistry() {
        return this.playerDataRegistry;
    }

    public AlertToggles getAlertToggles() {
        return this.alertToggles;
    }

    public PlayerTracker2 getPlayerTracker() {
        return this.playerTracker;
    }

    public PacketRegistry getPacketRegistry() {
        return this.packetRegistry;
    }

    public SettingsHolder getSettingsHolder() {
        return this.settingsHolder;
    }

    public ConfigHolder getConfig() {
        return this.config;
    }

    public CheckRegistry getCheckRegistry() {
        return this.checkRegistry;
    }

    public ReportCache getReportCache() {
        return this.reportCache;
    }

    public CheckStateHolder getCheckState() {
        return this.checkState;
    }

    public ComponentRegistry getComponentRegistry() {
        return this.componentRegistry;
    }

    public OutgoingPacketListener getOutgoingListener() {
        return this.outgoingListener;
    }

    public IncomingPacketListener getIncomingListener() {
        return this.incomingListener;
    }

    public NmsVersion getServerVersionEnum() {
        return this.serverVersion;
    }

    public MinecraftVersion getMinecraftVersion() {
        return this.minecraftVersion;
    }

    public boolean isFlagSet() {
        return this.flag;
    }

    public long getMaxTicks() {
        return this.maxTicks;
    }

    public long getMinTicks() {
        return this.minTicks;
    }

    public long getLastTickTime() {
        return this.lastTickTime;
    }

    public long getTickCount() {
        return this.tickCount;
    }

    public long getLastWarnTime() {
        return this.lastWarnTime;
    }

    public long getLastCheckTime() {
        return this.lastCheckTime;
    }

    public double getTps() {
        return this.tps;
    }

    public List getTpsSamples() {
        return this.tpsSamples;
    }

    public boolean isActiveFlag() {
        return this.activeFlag;
    }

    public boolean isSecondaryFlag() {
        return this.secondaryFlag;
    }

    public boolean isTertiaryFlag() {
        return this.tertiaryFlag;
    }

    public void setConfig(final ConfigHolder config) {
        this.config = config;
    }

    public void setCheckRegistry(final CheckRegistry checkRegistry) {
        this.checkRegistry = checkRegistry;
    }

    public static void setEnabled(final boolean enabled) {
        AntiCheat.enabled = enabled;
    }

    public static boolean isEnabled() {
        return AntiCheat.enabled;
    }

    public static boolean isNotEnabled() {
        return !isEnabled();
    }

    /**
     * Builds the encrypted string table from two length-prefixed blocks, each chunk XOR-ed with its block key.
     */
    static void decodeStrings() {
        final String[] decoded = new String[49];
        Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '0';
        setEnabled(true);
        int key = 19;
        boolean lastBlock = false;
        int position = -1;
        while (true) {
            ++position;
            final char[] chunk = data.substring(Math.min(position, dataLength), Math.min(position + chunkLength, dataLength)).toCharArray();
            int index = 0;
            while (index < chunk.length) {
                final int salt;
                switch (index % 7) {
                    case 0: {
                        salt = 91;
                        break;
                    }
                    case 1: {
                        salt = 108;
                        break;
                    }
                    case 2: {
                        salt = 78;
                        break;
                    }
                    case 3: {
                        salt = 126;
                        break;
                    }
                    case 4: {
                        salt = 114;
                        break;
                    }
                    case 5: {
                        salt = 57;
                        break;
                    }
                    default: {
                        salt = 58;
                        break;
                    }
                }
                chunk[index] = (char) (chunk[index] ^ (key ^ salt));
                ++index;
            }
            decoded[count++] = new String(chunk).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                AntiCheat.legacyStrings = decoded;
                AntiCheat.stringCache = new String[49];
                return;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0007';
            position = -1;
            key = 13;
            lastBlock = true;
        }
    }

    /**
     * Decrypts an entry of the string table on first use and caches it.
     */
    private static String decryptString(final int encoded, final int mask) {
        final int index = (encoded ^ 0x2DCF) & 0xFFFF;
        if (AntiCheat.stringCache[index] == null) {
            final char[] stringChars = AntiCheat.legacyStrings[index].toCharArray();
            final int keySeed = stringChars.length > 0 ? stringChars[0] & 0xFF : 0;
            int key1;
            switch (keySeed) {
                case 0: {
                    key1 = 94;
                    break;
                }
                case 1: {
                    key1 = 166;
                    break;
                }
                case 2: {
                    key1 = 93;
                    break;
                }
                case 3: {
                    key1 = 35;
                    break;
                }
                case 4: {
                    key1 = 106;
                    break;
                }
                case 5: {
                    key1 = 236;
                    break;
                }
                case 6: {
                    key1 = 46;
                    break;
                }
                case 7: {
                    key1 = 65;
                    break;
                }
                case 8: {
                    key1 = 2;
                    break;
                }
                case 9: {
                    key1 = 190;
                    break;
                }
                case 10: {
                    key1 = 118;
                    break;
                }
                case 11: {
                    key1 = 74;
                    break;
                }
                case 12: {
                    key1 = 127;
                    break;
                }
                case 13: {
                    key1 = 37;
                    break;
                }
                case 14: {
                    key1 = 230;
                    break;
                }
                case 15: {
                    key1 = 186;
                    break;
                }
                case 16: {
                    key1 = 179;
                    break;
                }
                case 17: {
                    key1 = 55;
                    break;
                }
                case 18: {
                    key1 = 201;
                    break;
                }
                case 19: {
                    key1 = 54;
                    break;
                }
                case 20: {
                    key1 = 123;
                    break;
                }
                case 21: {
                    key1 = 243;
                    break;
                }
                case 22: {
                    key1 = 144;
                    break;
                }
                case 23: {
                    key1 = 204;
                    break;
                }
                case 24: {
                    key1 = 199;
                    break;
                }
                case 25: {
                    key1 = 104;
                    break;
                }
                case 26: {
                    key1 = 71;
                    break;
                }
                case 27: {
                    key1 = 195;
                    break;
                }
                case 28: {
                    key1 = 247;
                    break;
                }
                case 29: {
                    key1 = 240;
                    break;
                }
                case 30: {
                    key1 = 73;
                    break;
                }
                case 31: {
                    key1 = 66;
                    break;
                }
                case 32: {
                    key1 = 11;
                    break;
                }
                case 33: {
                    key1 = 116;
                    break;
                }
                case 34: {
                    key1 = 164;
                    break;
                }
                case 35: {
                    key1 = 0;
                    break;
                }
                case 36: {
                    key1 = 252;
                    break;
                }
                case 37: {
                    key1 = 137;
                    break;
                }
                case 38: {
                    key1 = 88;
                    break;
                }
                case 39: {
                    key1 = 173;
                    break;
                }
                case 40: {
                    key1 = 176;
                    break;
                }
                case 41: {
                    key1 = 150;
                    break;
                }
                case 42: {
                    key1 = 160;
                    break;
                }
                case 43: {
                    key1 = 29;
                    break;
                }
                case 44: {
                    key1 = 225;
                    break;
                }
                case 45: {
                    key1 = 152;
                    break;
                }
                case 46: {
                    key1 = 178;
                    break;
                }
                case 47: {
                    key1 = 34;
                    break;
                }
                case 48: {
                    key1 = 8;
                    break;
                }
                case 49: {
                    key1 = 7;
                    break;
                }
                case 50: {
                    key1 = 220;
                    break;
                }
                case 51: {
                    key1 = 14;
                    break;
                }
                case 52: {
                    key1 = 98;
                    break;
                }
                case 53: {
                    key1 = 148;
                    break;
                }
                case 54: {
                    key1 = 15;
                    break;
                }
                case 55: {
                    key1 = 64;
                    break;
                }
                case 56: {
                    key1 = 180;
                    break;
                }
                case 57: {
                    key1 = 57;
                    break;
                }
                case 58: {
                    key1 = 188;
                    break;
                }
                case 59: {
                    key1 = 69;
                    break;
                }
                case 60: {
                    key1 = 221;
                    break;
                }
                case 61: {
                    key1 = 213;
                    break;
                }
                case 62: {
                    key1 = 227;
                    break;
                }
                case 63: {
                    key1 = 235;
                    break;
                }
                case 64: {
                    key1 = 27;
                    break;
                }
                case 65: {
                    key1 = 196;
                    break;
                }
                case 66: {
                    key1 = 162;
                    break;
                }
                case 67: {
                    key1 = 249;
                    break;
                }
                case 68: {
                    key1 = 175;
                    break;
                }
                case 69: {
                    key1 = 4;
                    break;
                }
                case 70: {
                    key1 = 19;
                    break;
                }
                case 71: {
                    key1 = 130;
                    break;
                }
                case 72: {
                    key1 = 52;
                    break;
                }
                case 73: {
                    key1 = 89;
                    break;
                }
                case 74: {
                    key1 = 76;
                    break;
                }
                case 75: {
                    key1 = 63;
                    break;
                }
                case 76: {
                    key1 = 210;
                    break;
                }
                case 77: {
                    key1 = 233;
                    break;
                }
                case 78: {
                    key1 = 103;
                    break;
                }
                case 79: {
                    key1 = 143;
                    break;
                }
                case 80: {
                    key1 = 13;
                    break;
                }
                case 81: {
                    key1 = 70;
                    break;
                }
                case 82: {
                    key1 = 39;
                    break;
                }
                case 83: {
                    key1 = 157;
                    break;
                }
                case 84: {
                    key1 = 119;
                    break;
                }
                case 85: {
                    key1 = 95;
                    break;
                }
                case 86: {
                    key1 = 172;
                    break;
                }
                case 87: {
                    key1 = 205;
                    break;
                }
                case 88: {
                    key1 = 81;
                    break;
                }
                case 89: {
                    key1 = 141;
                    break;
                }
                case 90: {
                    key1 = 246;
                    break;
                }
                case 91: {
                    key1 = 158;
                    break;
                }
                case 92: {
                    key1 = 77;
                    break;
                }
                case 93: {
                    key1 = 49;
                    break;
                }
                case 94: {
                    key1 = 129;
                    break;
                }
                case 95: {
                    key1 = 174;
                    break;
                }
                case 96: {
                    key1 = 155;
                    break;
                }
                case 97: {
                    key1 = 44;
                    break;
                }
                case 98: {
                    key1 = 62;
                    break;
                }
                case 99: {
                    key1 = 84;
                    break;
                }
                case 100: {
                    key1 = 168;
                    break;
                }
                case 101: {
                    key1 = 234;
                    break;
                }
                case 102: {
                    key1 = 32;
                    break;
                }
                case 103: {
                    key1 = 91;
                    break;
                }
                case 104: {
                    key1 = 211;
                    break;
                }
                case 105: {
                    key1 = 163;
                    break;
                }
                case 106: {
                    key1 = 136;
                    break;
                }
                case 107: {
                    key1 = 100;
                    break;
                }
                case 108: {
                    key1 = 202;
                    break;
                }
                case 109: {
                    key1 = 5;
                    break;
                }
                case 110: {
                    key1 = 241;
                    break;
                }
                case 111: {
                    key1 = 56;
                    break;
                }
                case 112: {
                    key1 = 207;
                    break;
                }
                case 113: {
                    key1 = 145;
                    break;
                }
                case 114: {
                    key1 = 38;
                    break;
                }
                case 115: {
                    key1 = 28;
                    break;
                }
                case 116: {
                    key1 = 212;
                    break;
                }
                case 117: {
                    key1 = 156;
                    break;
                }
                case 118: {
                    key1 = 228;
                    break;
                }
                case 119: {
                    key1 = 229;
                    break;
                }
                case 120: {
                    key1 = 128;
                    break;
                }
                case 121: {
                    key1 = 218;
                    break;
                }
                case 122: {
                    key1 = 244;
                    break;
                }
                case 123: {
                    key1 = 167;
                    break;
                }
                case 124: {
                    key1 = 222;
                    break;
                }
                case 125: {
                    key1 = 33;
                    break;
                }
                case 126: {
                    key1 = 53;
                    break;
                }
                case 127: {
                    key1 = 10;
                    break;
                }
                case 128: {
                    key1 = 254;
                    break;
                }
                case 129: {
                    key1 = 232;
                    break;
                }
                case 130: {
                    key1 = 223;
                    break;
                }
                case 131: {
                    key1 = 51;
                    break;
                }
                case 132: {
                    key1 = 61;
                    break;
                }
                case 133: {
                    key1 = 214;
                    break;
                }
                case 134: {
                    key1 = 9;
                    break;
                }
                case 135: {
                    key1 = 224;
                    break;
                }
                case 136: {
                    key1 = 189;
                    break;
                }
                case 137: {
                    key1 = 58;
                    break;
                }
                case 138: {
                    key1 = 237;
                    break;
                }
                case 139: {
                    key1 = 97;
                    break;
                }
                case 140: {
                    key1 = 24;
                    break;
                }
                case 141: {
                    key1 = 59;
                    break;
                }
                case 142: {
                    key1 = 197;
                    break;
                }
                case 143: {
                    key1 = 200;
                    break;
                }
                case 144: {
                    key1 = 170;
                    break;
                }
                case 145: {
                    key1 = 140;
                    break;
                }
                case 146: {
                    key1 = 219;
                    break;
                }
                case 147: {
                    key1 = 181;
                    break;
                }
                case 148: {
                    key1 = 146;
                    break;
                }
                case 149: {
                    key1 = 17;
                    break;
                }
                case 150: {
                    key1 = 18;
                    break;
                }
                case 151: {
                    key1 = 113;
                    break;
                }
                case 152: {
                    key1 = 226;
                    break;
                }
                case 153: {
                    key1 = 134;
                    break;
                }
                case 154: {
                    key1 = 117;
                    break;
                }
                case 155: {
                    key1 = 238;
                    break;
                }
                case 156: {
                    key1 = 50;
                    break;
                }
                case 157: {
                    key1 = 206;
                    break;
                }
                case 158: {
                    key1 = 132;
                    break;
                }
                case 159: {
                    key1 = 203;
                    break;
                }
                case 160: {
                    key1 = 90;
                    break;
                }
                case 161: {
                    key1 = 154;
                    break;
                }
                case 162: {
                    key1 = 60;
                    break;
                }
                case 163: {
                    key1 = 16;
                    break;
                }
                case 164: {
                    key1 = 79;
                    break;
                }
                case 165: {
                    key1 = 30;
                    break;
                }
                case 166: {
                    key1 = 108;
                    break;
                }
                case 167: {
                    key1 = 12;
                    break;
                }
                case 168: {
                    key1 = 23;
                    break;
                }
                case 169: {
                    key1 = 209;
                    break;
                }
                case 170: {
                    key1 = 239;
                    break;
                }
                case 171: {
                    key1 = 169;
                    break;
                }
                case 172: {
                    key1 = 115;
                    break;
                }
                case 173: {
                    key1 = 107;
                    break;
                }
                case 174: {
                    key1 = 120;
                    break;
                }
                case 175: {
                    key1 = 125;
                    break;
                }
                case 176: {
                    key1 = 194;
                    break;
                }
                case 177: {
                    key1 = 6;
                    break;
                }
                case 178: {
                    key1 = 171;
                    break;
                }
                case 179: {
                    key1 = 43;
                    break;
                }
                case 180: {
                    key1 = 67;
                    break;
                }
                case 181: {
                    key1 = 105;
                    break;
                }
                case 182: {
                    key1 = 86;
                    break;
                }
                case 183: {
                    key1 = 85;
                    break;
                }
                case 184: {
                    key1 = 48;
                    break;
                }
                case 185: {
                    key1 = 124;
                    break;
                }
                case 186: {
                    key1 = 68;
                    break;
                }
                case 187: {
                    key1 = 20;
                    break;
                }
                case 188: {
                    key1 = 192;
                    break;
                }
                case 189: {
                    key1 = 193;
                    break;
                }
                case 190: {
                    key1 = 102;
                    break;
                }
                case 191: {
                    key1 = 110;
                    break;
                }
                case 192: {
                    key1 = 112;
                    break;
                }
                case 193: {
                    key1 = 135;
                    break;
                }
                case 194: {
                    key1 = 78;
                    break;
                }
                case 195: {
                    key1 = 1;
                    break;
                }
                case 196: {
                    key1 = 159;
                    break;
                }
                case 197: {
                    key1 = 147;
                    break;
                }
                case 198: {
                    key1 = 126;
                    break;
                }
                case 199: {
                    key1 = 216;
                    break;
                }
                case 200: {
                    key1 = 151;
                    break;
                }
                case 201: {
                    key1 = 40;
                    break;
                }
                case 202: {
                    key1 = 217;
                    break;
                }
                case 203: {
                    key1 = 131;
                    break;
                }
                case 204: {
                    key1 = 153;
                    break;
                }
                case 205: {
                    key1 = 255;
                    break;
                }
                case 206: {
                    key1 = 139;
                    break;
                }
                case 207: {
                    key1 = 183;
                    break;
                }
                case 208: {
                    key1 = 161;
                    break;
                }
                case 209: {
                    key1 = 22;
                    break;
                }
                case 210: {
                    key1 = 185;
                    break;
                }
                case 211: {
                    key1 = 198;
                    break;
                }
                case 212: {
                    key1 = 187;
                    break;
                }
                case 213: {
                    key1 = 208;
                    break;
                }
                case 214: {
                    key1 = 111;
                    break;
                }
                case 215: {
                    key1 = 82;
                    break;
                }
                case 216: {
                    key1 = 242;
                    break;
                }
                case 217: {
                    key1 = 251;
                    break;
                }
                case 218: {
                    key1 = 191;
                    break;
                }
                case 219: {
                    key1 = 231;
                    break;
                }
                case 220: {
                    key1 = 114;
                    break;
                }
                case 221: {
                    key1 = 165;
                    break;
                }
                case 222: {
                    key1 = 182;
                    break;
                }
                case 223: {
                    key1 = 45;
                    break;
                }
                case 224: {
                    key1 = 75;
                    break;
                }
                case 225: {
                    key1 = 149;
                    break;
                }
                case 226: {
                    key1 = 177;
                    break;
                }
                case 227: {
                    key1 = 87;
                    break;
                }
                case 228: {
                    key1 = 3;
                    break;
                }
                case 229: {
                    key1 = 41;
                    break;
                }
                case 230: {
                    key1 = 47;
                    break;
                }
                case 231: {
                    key1 = 138;
                    break;
                }
                case 232: {
                    key1 = 248;
                    break;
                }
                case 233: {
                    key1 = 72;
                    break;
                }
                case 234: {
                    key1 = 96;
                    break;
                }
                case 235: {
                    key1 = 92;
                    break;
                }
                case 236: {
                    key1 = 25;
                    break;
                }
                case 237: {
                    key1 = 142;
                    break;
                }
                case 238: {
                    key1 = 83;
                    break;
                }
                case 239: {
                    key1 = 215;
                    break;
                }
                case 240: {
                    key1 = 101;
                    break;
                }
                case 241: {
                    key1 = 122;
                    break;
                }
                case 242: {
                    key1 = 245;
                    break;
                }
                case 243: {
                    key1 = 184;
                    break;
                }
                case 244: {
                    key1 = 250;
                    break;
                }
                case 245: {
                    key1 = 109;
                    break;
                }
                case 246: {
                    key1 = 42;
                    break;
                }
                case 247: {
                    key1 = 99;
                    break;
                }
                case 248: {
                    key1 = 36;
                    break;
                }
                case 249: {
                    key1 = 253;
                    break;
                }
                case 250: {
                    key1 = 26;
                    break;
                }
                case 251: {
                    key1 = 121;
                    break;
                }
                case 252: {
                    key1 = 31;
                    break;
                }
                case 253: {
                    key1 = 21;
                    break;
                }
                case 254: {
                    key1 = 80;
                    break;
                }
                default: {
                    key1 = 133;
                    break;
                }
            }
            final int key2 = key1;
            int state1 = (mask & 0xFF) - key2;
            int state2 = ((mask & 0xFFFF) >>> 8) - key2;
            if (state1 < 0) {
                state1 += 256;
            }
            if (state2 < 0) {
                state2 += 256;
            }
            for (int pos = 0; pos < stringChars.length; ++pos) {
                if (pos % 2 == 0) {
                    stringChars[pos] ^= (char) state1;
                    state1 = ((state1 >>> 3 | state1 << 5) ^ stringChars[pos]) & 0xFF;
                } else {
                    stringChars[pos] ^= (char) state2;
                    state2 = ((state2 >>> 3 | state2 << 5) ^ stringChars[pos]) & 0xFF;
                }
            }
            AntiCheat.stringCache[index] = new String(stringChars).intern();
        }
        return AntiCheat.stringCache[index];
    }

    static {
        decodeStrings();
    }
}
