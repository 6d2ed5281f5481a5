/*
 * Stand-in for the rj common SDK's recommend settings (com.nd.rj.common.recommend.config.RecommendConfig),
 * which can't be had: which recommend server to ask. There is one, the server stand-in under the one
 * setting astro.server, so the type is always that of the formal server.
 */
package com.nd.rj.common.recommend.config;

public final class RecommendConfig {

	/** The formal (production) server. */
	public static final int SERVER_FORMAL = 1;

	private static final RecommendConfig INSTANCE = new RecommendConfig();

	private final ServerConfig mServerConfig = new ServerConfig(SERVER_FORMAL);

	private RecommendConfig() {
	}

	public static RecommendConfig getInstance() {
		return INSTANCE;
	}

	public ServerConfig getServerConfig() {
		return mServerConfig;
	}

	public static final class ServerConfig {
		public final int type;

		ServerConfig(int type) {
			this.type = type;
		}
	}
}
