import br.com.zaldario.util.configuration.server.ConfigServerSide;
import br.com.zaldario.util.configuration.server.xml.XMLConfigFile;
import br.com.zaldario.util.configuration.shared.Config;
import br.com.zaldario.util.mime.MimeType;

/**
 * A caller of the library: keeps its settings in an XML file in the working folder and asks
 * for the MIME types of two file names.
 */
public class Example {
	public static void main(String[] p_Args) {
		ConfigServerSide.Init();
		// Values written below go to the registered XML file, kept in the working folder.
		ConfigServerSide.Registry(new XMLConfigFile("example-config.xml"));

		// The ampersand is stored and read back unchanged.
		Config.Write("app/name", "Example & Co");
		Config.Write("app/port", 8080);
		Config.Write("app/debug", true);

		System.out.println("name:  " + Config.Read("app/name", ""));
		// The default's type picks the typed read: 0 reads an int.
		System.out.println("port:  " + Config.Read("app/port", 0));
		System.out.println("debug: " + Config.Read("app/debug", false));
		// The upper-case extension still maps, since lookup ignores case.
		System.out.println("site/index.HTML: " + MimeType.GetFromPath("site/index.HTML"));
		System.out.println("img/logo.png:    " + MimeType.GetFromPath("img/logo.png"));
	}
}
