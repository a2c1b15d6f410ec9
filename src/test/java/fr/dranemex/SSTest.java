/*
 * Runs the SS plugin end to end and checks what it prints and the YAML files it writes. Each run
 * builds a Server on a fresh temporary plugins folder, loads the compiled classes, waits for the
 * update check to log, then feeds scripted lines and returns all output. Expected strings are
 * joined sequences, so the order of messages matters as much as their text. One local HTTP server
 * serves every update check, and its answer follows the shared static latestVersion.
 */
package fr.dranemex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.Map;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import com.sun.net.httpserver.HttpServer;

/** Each test starts the plugin from target/classes in the stand-in server, with a fresh data folder, and types lines. */
class SSTest {

	/**
	 * Volatile because the HTTP handler reads it on the server's own thread while tests change it;
	 * "2.0" is above the plugin's 1.0, so by default each run logs a new update.
	 */
	static volatile String latestVersion = "2.0";

	/**
	 * JUnit gives each test its own empty directory, so no SS/config.yml or location.yml survives
	 * from an earlier test.
	 */
	@TempDir
	File plugins;
	ByteArrayOutputStream output;

	/** The update check asks a local server for resource 93322; it answers latestVersion, or 404 when it is null. */
	@BeforeAll
	static void startUpdateServer() throws IOException {
		// Port 0 lets the system pick a free port.
		HttpServer updates = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		updates.createContext("/93322", exchange -> {
			String answer = latestVersion;
			// A length of -1 tells HttpServer there is no body; for "2.0" the length is 3, equal
			// to its byte count.
			exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length());
			if (answer != null) exchange.getResponseBody().write(answer.getBytes());
			exchange.close();
		});
		updates.start();
		// Set once before any run, so every test's update check reaches this server.
		System.setProperty("ss.updateUrl", "http://localhost:" + updates.getAddress().getPort() + "/");
	}

	String run(String... lines) throws Exception {
		output = new ByteArrayOutputStream();
		Server server = new Server(new PrintStream(output, true), plugins);
		// The path is relative to the working directory, so the tests need a compiled build under
		// target/classes.
		server.load(new File("target/classes"));
		// Polls every 50 ms, at most 100 times (5 seconds), for any of the three update log lines,
		// so they cannot land among command output; after 5 seconds the run goes on regardless.
		for (int i = 0; i < 100 && !output.toString().contains("update"); i++) Thread.sleep(50); // the asynchronous update check
		for (String line : lines) server.line(line);
		return output.toString();
	}

	Map<String, Object> yaml(File file) throws IOException {
		try (FileInputStream in = new FileInputStream(file)) {
			return new Yaml().load(in);
		}
	}

	/**
	 * An admin holding every permission sets the staffer spawn at (1, 70, 1), the suspect spawn at
	 * (2, 70, 2) facing yaw 90 and pitch 30, and the end spawn at (3, 70, 3).
	 */
	static final String[] SPAWNS = {"join Admin *", "Admin tp world 1 70 1", "Admin /setstaffer", "Admin tp world 2 70 2 90 30", "Admin /setcheater",
			"Admin tp world 3 70 3", "Admin /setfinish"};

	/**
	 * Builds a new array, so SPAWNS stays the same for the other tests.
	 */
	static String[] with(String[] first, String... more) {
		String[] lines = java.util.Arrays.copyOf(first, first.length + more.length);
		System.arraycopy(more, 0, lines, first.length, more.length);
		return lines;
	}

	@Test
	void startWritesConfigAndLocationFiles() throws Exception {
		String out = run();
		assertFalse(out.contains("SEVERE"), out);
		// Compared as parsed maps, so only content counts, not layout or comments.
		assertEquals(yaml(new File("src/main/resources/config.yml")), yaml(new File(plugins, "SS/config.yml")));
		assertTrue(new File(plugins, "SS/location.yml").isFile());
	}

	@Test
	void spawnCommandsStoreTheSpawnsAndNeedTheirPermission() throws Exception {
		String out = run(with(SPAWNS, "join Bob", "Bob /setstaffer", "Bob /setcheater", "Bob /setfinish"));
		assertTrue(out.contains("[Admin] Staffer spawn set (1, 70, 1)\n"), out);
		assertTrue(out.contains("[Admin] Suspect spawn set (2, 70, 2)\n"));
		assertTrue(out.contains("[Admin] End spawn set (3, 70, 3)\n"));
		// N matches split the output into N + 1 pieces, because a newline follows each one: three
		// refusals give four pieces.
		assertEquals(3, out.split("\\[Bob\\] You do not have permission to do this.").length - 1);
		// Key order follows the order the keys were written in the file; the 90 and 30 of the
		// second tp show up as yaw and pitch of spawnControllato.
		assertEquals("{spawnMod={world=world, x=1.0, y=70.0, z=1.0, pitch=0.0, yaw=0.0}, spawnControllato={world=world, x=2.0, y=70.0, z=2.0, pitch=30.0, yaw=90.0}, "
				+ "spawnAC={world=world, x=3.0, y=70.0, z=3.0, pitch=0.0, yaw=0.0}}", yaml(new File(plugins, "SS/location.yml")).toString());
	}

	@Test
	void freezeSendsBothToTheControlRoomAndTheSameCommandEndsIt() throws Exception {
		String out = run(with(SPAWNS, "join Bob", "Admin /freeze Bob", "join Carl", "Admin /freeze Carl", "Admin /control Bob", "Admin /freeze Carl", "join Mod ss.use",
				"Mod /control Carl", "Carl chat free"));
		// Bob goes to the suspect spawn at 2 and Admin to the staffer spawn at 1; the Clean choice
		// runs /control Bob, which ends the control.
		assertTrue(out.contains("[Admin] Bob is now under control.\n[Admin] Bob is under control by Admin.\n[Bob] Bob is under control by Admin.\n"
				+ "[Bob] You are under control: do not log out and follow the staffer's instructions.\n[Bob] teleported to world 2.0 70.0 2.0\n"
				+ "[Admin] teleported to world 1.0 70.0 1.0\n[Admin] Verdict for Bob:\n[Admin] [Cheating] [click: /ban Bob Cheating]\n"
				+ "[Admin] [Refusal] [click: /ban Bob Refusal of control]\n[Admin] [Admitted] [click: /ban Bob Admitted cheating]\n"
				+ "[Admin] [Clean] [click: /control Bob]\n"), out);
		// Freezing Carl while controlling Bob is refused; ending a control sends both players to
		// the end spawn at 3.
		assertTrue(out.contains("[Admin] You are already controlling Bob.\n* Admin command allowed\n[Admin] Bob is no longer under control.\n"
				+ "[Admin] teleported to world 3.0 70.0 3.0\n[Bob] teleported to world 3.0 70.0 3.0\n"), out);
		assertTrue(out.contains("[Mod] Carl is no longer under control.\n[Mod] teleported to world 3.0 70.0 3.0\n[Carl] teleported to world 3.0 70.0 3.0\n* Carl chat allowed\n"));
	}

	@Test
	void freezeRefusesWithoutPermissionArgumentOrAValidTarget() throws Exception {
		// Admin holds only ss.use; "admin" gets the self reply, so names match without regard to
		// case, and Eve's ss.bypass shields her.
		String out = run("join Admin ss.use", "join Bob", "join Eve ss.bypass", "Bob /ss Admin", "Admin /ss", "Admin /ss Nobody", "Admin /ss admin", "Admin /ss Eve", "/ss Bob");
		assertTrue(out.contains("[Bob] You do not have permission to do this.\n"));
		assertTrue(out.contains("[Admin] Use /control [player]\n"));
		assertTrue(out.contains("[Admin] Player not found.\n"));
		assertTrue(out.contains("[Admin] You cannot control yourself, Admin.\n"));
		assertTrue(out.contains("[Admin] Eve cannot be controlled.\n"));
		assertFalse(out.contains("under control"));
	}

	@Test
	void suspectAndStafferTalkPrivately() throws Exception {
		String out = run("join Admin *", "join Bob", "join Carl", "Admin /freeze Bob", "Bob chat hello", "Admin chat hi Bob");
		assertTrue(out.contains("[Admin] [Suspect] Bob: hello\n[Bob] [Suspect] Bob: hello\n* Bob chat cancelled\n"
				+ "[Bob] [Staffer] Admin: hi Bob\n[Admin] [Staffer] Admin: hi Bob\n* Admin chat cancelled\n"), out);
	}

	@Test
	void suspectCannotActWhileOthersCan() throws Exception {
		String out = run("join Admin *", "join Bob", "join Carl", "Admin /freeze Bob", "Bob /help", "Bob break", "Bob place", "Bob drop", "Bob hit Carl", "Carl hit Bob",
				"Carl /help", "Carl break", "Carl place", "Carl drop", "Carl hit Admin");
		// A suspect's actions are cancelled with a message, while a hit on a suspect is cancelled
		// without one.
		assertTrue(out.contains("[Bob] You cannot use commands while under control.\n* Bob command cancelled\n"
				+ "[Bob] You cannot break blocks while under control.\n* Bob break cancelled\n[Bob] You cannot place blocks while under control.\n* Bob place cancelled\n"
				+ "[Bob] You cannot drop items while under control.\n* Bob drop cancelled\n[Bob] You cannot hit players while under control.\n* Bob hit cancelled\n"
				+ "* Carl hit cancelled\n* Carl command allowed\n[Carl] Unknown command.\n* Carl break allowed\n* Carl place allowed\n* Carl drop allowed\n* Carl hit allowed\n"), out);
	}

	@Test
	void suspectOrStafferQuittingEndsTheControl() throws Exception {
		// Whichever side quits ends the control: after Bob leaves, Admin chats publicly again, and
		// after Admin leaves, Carl can use commands.
		String out = run(with(SPAWNS, "join Bob", "Admin /freeze Bob", "quit Bob", "Admin chat back", "join Carl", "Admin /freeze Carl", "quit Admin", "Carl /help"));
		assertTrue(out.contains("[Admin] The suspect has disconnected: the control is over.\n[Admin] teleported to world 3.0 70.0 3.0\n"
				+ "[Bob] teleported to world 3.0 70.0 3.0\n* Admin chat allowed\n[Admin] <Admin> back\n"), out);
		assertTrue(out.endsWith("* Carl command allowed\n[Carl] Unknown command.\n"));
	}

	@Test
	void dranemexTellsNameVersionAndAuthor() throws Exception {
		assertTrue(run("join Bob", "Bob /DraneMex").contains("[Bob] SS v1.0 by DraneMex\n"));
	}

	@Test
	void scoreboardNamesEachPlayerUnderControl() throws Exception {
		String out = run("join Admin *", "join Mod ss.use", "join Bob", "join Carl", "Admin /freeze Bob", "Mod /freeze Carl", "join Dan");
		String board = out.substring(out.indexOf("[Dan] scoreboard: SS | "));
		// Either order is accepted, so the test does not depend on the order of the suspects'
		// lines.
		assertTrue(board.startsWith("[Dan] scoreboard: SS | Bob Carl \n") || board.startsWith("[Dan] scoreboard: SS | Carl Bob \n"), board);
	}

	@Test
	void updateCheckLogsWhetherANewVersionIsOut() throws Exception {
		assertTrue(run().contains("INFO: [SS] There is a new update available.\n"));
		// Each run starts a new plugin, which checks again against the current latestVersion.
		latestVersion = "1.0";
		assertTrue(run().contains("INFO: [SS] There is not a new update available.\n"));
		latestVersion = null;
		assertTrue(run().contains("INFO: [SS] Cannot look for updates: "));
		// Put back so tests that run later see "2.0" again.
		latestVersion = "2.0";
	}
}
