// Stand-in for CraftBukkit (host stand-in in stubs/): the console that starts the host.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/**
 * The console: the current folder is the server folder; loads plugins/*.jar, enables them, prints
 * Done, then runs one action a line from standard input until stop or the end of the input.
 */
public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		System.setOut(out);
		CraftServer server = CraftServer.start(new File("."), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (server.isRunning() && (line = in.readLine()) != null) server.run(line);
		if (server.isRunning()) server.stop();
		out.flush();
		System.exit(0);
	}
}
