/*
 * Writes the repository's current UserData to the private file userData on whatever thread runs
 * it, replacing any earlier contents.
 */
package com.talvetor.server.impl;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * 保存数据线程
 */
class UserDataSaver implements Runnable {
	final RegistrationRepositoryImpl client;

	UserDataSaver(RegistrationRepositoryImpl repositoryImpl) {
		client = repositoryImpl;
	}
	
	@Override
	public void run() {
		try (FileOutputStream fos = client.application.openFileOutput("userData",
						Context.MODE_PRIVATE);
				ObjectOutputStream os = new ObjectOutputStream(fos)) {
			// Reads client.userData at run time, not at construction; write failures are only
			// printed.
			os.writeObject(client.userData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
