package br.com.zaldario.util.security.authentication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import br.com.zaldario.util.configuration.server.ConfigServerSide;
import br.com.zaldario.util.configuration.shared.Config;
import br.com.zaldario.util.security.authentication.LDAPAuthentication.AuthenticationMode;

/** Runs against a GreenMail SMTP server and an UnboundID in-memory directory on loopback. */
public class AuthenticationTest {
	private static GreenMail g_Smtp;
	private static InMemoryDirectoryServer g_Ldap;

	@BeforeClass
	public static void startServers() throws Exception {
		g_Smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		g_Smtp.start();
		g_Smtp.setUser("joe@example.com", "secret");
		g_Smtp.getManagers().getUserManager().setAuthRequired(true);

		InMemoryDirectoryServerConfig v_Config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		v_Config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("localhost"), 0, null));
		g_Ldap = new InMemoryDirectoryServer(v_Config);
		g_Ldap.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
		g_Ldap.add("dn: cn=joe,dc=example,dc=com", "objectClass: person", "cn: joe", "sn: Joe", "userPassword: secret");
		g_Ldap.startListening();
		ConfigServerSide.Init();
	}

	@AfterClass
	public static void stopServers() {
		g_Smtp.stop();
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
		Config.Write("ZaldaRio/Util/Authentication/EmailAuthenticator/Host", "localhost");
		Config.Write("ZaldaRio/Util/Authentication/EmailAuthenticator/Port", g_Smtp.getSmtp().getPort());
		assertTrue(new EmailAuthentication().authenticate("example.com", "joe", "secret"));
	}

	@Test
	public void ldapAuthenticationBindsAsTheUserEntry() {
		LDAPAuthentication v_Auth = new LDAPAuthentication("ldap://localhost:" + g_Ldap.getListenPort(), AuthenticationMode.SIMPLE, "cn");
		assertTrue(v_Auth.authenticate("dc=example,dc=com", "joe", "secret"));
		assertFalse(v_Auth.authenticate("dc=example,dc=com", "joe", "wrong"));
		assertFalse(v_Auth.authenticate("dc=example,dc=com", "joe", ""));
	}

	@Test
	public void ldapAuthenticationDefaultConstructorUsesTheConfiguredUrl() {
		Config.Write("ZaldaRio/Util/Authentication/LDAPAuthenticator/Url", "ldap://localhost:" + g_Ldap.getListenPort());
		assertTrue(new LDAPAuthentication().authenticate("dc=example,dc=com", "joe", "secret"));
	}
}
