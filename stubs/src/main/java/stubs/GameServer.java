package stubs;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the game's server (not part of this project): listens on the loopback port the
 * client uses, reads one request line per connection and answers OK when it holds a device id and
 * a package, ERR otherwise, then closes the connection.
 */
public class GameServer implements Closeable, Runnable
{
    public static final int PORT = 8080;

    private final ServerSocket serverSocket;

    public GameServer() throws IOException
    {
        serverSocket = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this, "game-server");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run()
    {
        while (!serverSocket.isClosed())
        {
            try (Socket client = serverSocket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
                String line = in.readLine();
                boolean valid = line != null && line.trim().split("\\s+").length == 2;
                OutputStream out = client.getOutputStream();
                out.write((valid ? "OK\n" : "ERR\n").getBytes(StandardCharsets.US_ASCII));
                out.flush();
            } catch (IOException e) {
                if (!serverSocket.isClosed())
                    e.printStackTrace();
            }
        }
    }

    @Override
    public void close() throws IOException
    {
        serverSocket.close();
    }
}
