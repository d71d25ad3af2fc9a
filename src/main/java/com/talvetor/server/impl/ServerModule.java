/*
 * Tells Guice which class backs each server-layer and push interface, so injecting an interface
 * yields the bound implementation. ServerStub, RegistrationRepository, PushService and
 * PushListener are scoped Singleton, so every injection shares one instance per injector.
 */
package com.talvetor.server.impl;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.talvetor.palm.wuhantongji.push.dispatch.PushListener;
import com.talvetor.palm.wuhantongji.push.dispatch.PushService;
import com.talvetor.palm.wuhantongji.push.manager.PushListenerImpl;
import com.talvetor.palm.wuhantongji.push.manager.PushServiceImpl;
import com.talvetor.server.api.DoctorRepository;
import com.talvetor.server.api.RegistrationRepository;
import com.talvetor.server.api.ResponseHandler;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.util.ServerConfig;

/**
 * Bindings of the server layer. RegistrationRepository is a singleton because it holds the
 * session (token, user) and the HTTP client.
 */
public class ServerModule extends AbstractModule {

	@Override
	protected void configure() {
		bind(ServerStub.class).to(GuahaoServerStubImpl.class).in(Singleton.class);
		bind(RegistrationRepository.class).to(RegistrationRepositoryImpl.class).in(Singleton.class);
		bind(DoctorRepository.class).to(DoctorRepositoryImpl.class);
		// Neither this binding nor DoctorRepository carries a scope, so each injection point gets
		// a new instance.
		bind(ResponseHandler.class).to(JsonResponseParser.class);
		bind(PushService.class).to(PushServiceImpl.class).in(Singleton.class);
		bind(PushListener.class).to(PushListenerImpl.class).in(Singleton.class);
		// Injects ServerConfig's static members when the injector is built; without this call
		// Guice leaves static fields unset.
		requestStaticInjection(ServerConfig.class);
	}
}
