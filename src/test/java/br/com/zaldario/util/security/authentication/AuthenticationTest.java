/*
 * Checks email and LDAP authentication against servers started once for the class: a GreenMail
 * SMTP server that requires login, and an UnboundID in-memory directory with a plain and an SSL
 * listener on localhost. Tests either construct authenticators with explicit host, port and mode,
 * or write Config keys that the default constructors read. The directory's access log is collected
 * so that a test can compare opened and closed connections.
 */
package br.com.zaldario.util.security.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.SelfSignedCertificateGenerator;
import com.unboundid.util.ObjectPair;
import com.unboundid.util.ssl.KeyStoreKeyManager;
import com.unboundid.util.ssl.SSLUtil;
import com.unboundid.util.ssl.TrustAllTrustManager;

import br.com.zaldario.util.configuration.server.ConfigServerSide;
import br.com.zaldario.util.configuration.shared.Config;
import br.com.zaldario.util.security.authentication.LDAPAuthentication.AuthenticationMode;

/** Runs against a GreenMail SMTP server and an UnboundID in-memory directory (LDAP and LDAPS) on loopback. */
public class AuthenticationTest {
	private static GreenMail g_Smtp;
	private static InMemoryDirectoryServer g_Ldap;
	/**
	 * Filled by the directory's log handler from server threads, so it is a synchronized list, and
	 * count locks it while iterating.
	 */
	private static final List<String> g_LdapAccessLog = Collections.synchronizedList(new ArrayList<String>());

	@BeforeClass
	public static void startServers() throws Exception {
		g_Smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		g_Smtp.start();
		g_Smtp.setUser("joe@example.com", "secret");
		// The server refuses sessions without login, so a wrong password must fail.
		g_Smtp.getManagers().getUserManager().setAuthRequired(true);

		// The temporary certificate names this machine's addresses, not "localhost".
		ObjectPair<File, char[]> v_KeyStore = SelfSignedCertificateGenerator.generateTemporarySelfSignedCertificate("test", "JKS");
		// The JVM-wide trust store points at the generated key store, so the LDAPS connection
		// opened by the code under test accepts the server certificate.
		System.setProperty("javax.net.ssl.trustStore", v_KeyStore.getFirst().getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", new String(v_KeyStore.getSecond()));
		System.setProperty("javax.net.ssl.trustStoreType", "JKS");
		// Turns off the JNDI LDAP client's host-name check, which would otherwise reject this
		// certificate for a localhost URL.
		System.setProperty("com.sun.jndi.ldap.object.disableEndpointIdentification", "true");
		// The server presents its key from the same key store and accepts any client.
		SSLUtil v_Ssl = new SSLUtil(new KeyStoreKeyManager(v_KeyStore.getFirst(), v_KeyStore.getSecond(), "JKS", null), new TrustAllTrustManager());

		InMemoryDirectoryServerConfig v_Config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		// Port 0 lets each listener take a free port, which the tests read back by listener name
		// with getListenPort.
		v_Config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("localhost"), 0, null),
				InMemoryListenerConfig.createLDAPSConfig("ldaps", InetAddress.getByName("localhost"), 0, v_Ssl.createSSLServerSocketFactory(), null));
		v_Config.setAccessLogHandler(new Handler() {
			public void publish(LogRecord p_Record) { g_LdapAccessLog.add(p_Record.getMessage()); }
			public void flush() { }
			public void close() { }
		});
		g_Ldap = new InMemoryDirectoryServer(v_Config);
		// The base entry has to exist before joe can be added under it. joe's userPassword is what
		// a bind as cn=joe is checked against.
		g_Ldap.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
		g_Ldap.add("dn: cn=joe,dc=example,dc=com", "objectClass: person", "cn: joe", "sn: Joe", "userPassword: secret");
		g_Ldap.startListening();
		// Sets up Config for the tests that read the authenticator settings from it.
		ConfigServerSide.Init();
	}

	@AfterClass
	public static void stopServers() {
		g_Smtp.stop();
		// true also closes connections that clients still hold.
		g_Ldap.shutDown(true);
	}

	@Test
	public void emailAuthenticationAcceptsOnlyThePasswordTheServerKnows() {
		Authentication.Registry(new EmailAuthentication("localhost", g_Smtp.getSmtp().getPort(), false));
		assertTrue(Authentication.Authenticate("example.com", "joe", "secret"));
		assertFalse(Authentication.Authenticate("example.com", "joe", "wrong"));
	}

	@Test
	public void emailAuthenticationDefaultConstructorUsesTheConfiguredServer() {
		// The default constructor takes host and port from these two keys.
		Config.Write("ZaldaRio/Util/Authentication/EmailAuthenticator/Host", "localhost");
		Config.Write("ZaldaRio/Util/Authentication/EmailAuthenticator/Port", g_Smtp.getSmtp().getPort());
		assertTrue(new EmailAuthentication().authenticate("example.com", "joe", "secret"));
	}

	@Test
	public void ldapAuthenticationBindsAsTheUserEntry() throws Exception {
		LDAPAuthentication v_Auth = new LDAPAuthentication("ldap://localhost:" + g_Ldap.getListenPort("ldap"), AuthenticationMode.SIMPLE, "cn");
		assertTrue(v_Auth.authenticate("dc=example,dc=com", "joe", "secret"));
		assertFalse(v_Auth.authenticate("dc=example,dc=com", "joe", "wrong"));
		// An empty password must fail too. In LDAP, a simple bind with a DN and no password counts
		// as an unauthenticated bind.
		assertFalse(v_Auth.authenticate("dc=example,dc=com", "joe", ""));

		// Each connection that a bind opened is closed again.
		for (int i = 0; i < 50 && count(" CONNECT ") != count(" DISCONNECT "); i++) {
			Thread.sleep(100);
		}
		assertEquals(count(" CONNECT "), count(" DISCONNECT "));
	}

	/**
	 * Counts the log messages containing the operation. The spaces around it keep " CONNECT " from
	 * matching inside DISCONNECT.
	 */
	private static int count(String p_Operation) {
		int v_Count = 0;
		synchronized (g_LdapAccessLog) {
			for (String v_Message : g_LdapAccessLog) {
				v_Count += v_Message.contains(p_Operation) ? 1 : 0;
			}
		}
		return v_Count;
	}

	@Test
	public void ldapAuthenticationInSslModeBindsOverTheLdapsListener() {
		LDAPAuthentication v_Auth = new LDAPAuthentication("ldap://localhost:" + g_Ldap.getListenPort("ldaps"), AuthenticationMode.SSL, "cn");
		assertTrue(v_Auth.authenticate("dc=example,dc=com", "joe", "secret"));
		assertFalse(v_Auth.authenticate("dc=example,dc=com", "joe", "wrong"));
	}

	@Test
	public void ldapAuthenticationDefaultConstructorUsesTheConfiguredUrlAndMode() {
		Config.Write("ZaldaRio/Util/Authentication/LDAPAuthenticator/Url", "ldap://localhost:" + g_Ldap.getListenPort("ldap"));
		assertTrue(new LDAPAuthentication().authenticate("dc=example,dc=com", "joe", "secret"));

		Config.Write("ZaldaRio/Util/Authentication/LDAPAuthenticator/Url", "ldap://localhost:" + g_Ldap.getListenPort("ldaps"));
		// The mode is read from config as the lowercase text "ssl".
		Config.Write("ZaldaRio/Util/Authentication/LDAPAuthenticator/AuthenticationMode", "ssl");
		assertTrue(new LDAPAuthentication().authenticate("dc=example,dc=com", "joe", "secret"));
		assertFalse(new LDAPAuthentication().authenticate("dc=example,dc=com", "joe", "wrong"));
	}
}
