/*
 * Stores uploaded files under a configured base directory, in a sub-folder named after the file
 * type, and deletes them again by relative path. saveFile builds a unique relative name and hands
 * it to copyFile, which creates the folder, checks that the destination stays inside it and
 * streams the bytes. The relative name saveFile returns is the form removeFile expects.
 */
package com.dalrara.service;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import org.primefaces.model.UploadedFile;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class UtilService {

	/**
	 * Joined to relative names by plain string concatenation, so the configured value must end
	 * with a path separator.
	 */
	@Value("${project.directory.upload.base}")
	private String baseUploadDirectory;

	public enum FileType {
		/*
		 * Kinds of files to upload
		 */
		IMAGE_PROFILE, PATIENT_REPORT, SITE_LOGO;
	}

	public String saveFile(UploadedFile fileUpload, FileType type) throws IOException, SecurityException {
		String uploadedName = fileUpload.getFileName();
		// Cuts after the last '/' or '\'; with neither present the max is -1, so the whole name is
		// kept.
		String baseName = uploadedName.substring(
				Math.max(uploadedName.lastIndexOf('/'), uploadedName.lastIndexOf('\\')) + 1);
		// Example: "C:\docs\scan.pdf" uploaded as PATIENT_REPORT gives "patient_report/<random
		// UUID>-scan.pdf" where the separator is "/".
		String fileDestination = type.name().toLowerCase() + File.separator + UUID.randomUUID() + "-" + baseName;
		copyFile(fileDestination, fileUpload.getInputstream());
		return fileDestination;
	}

	/**
	 * Expects the relative path returned by saveFile.
	 */
	public void removeFile(String fileName) throws FileNotFoundException, IOException {
		File file = new File(baseUploadDirectory + fileName);
		if (!file.exists()) {
			throw new FileNotFoundException();
		}
		if (!file.delete()) {
			throw new IOException();
		}
	}

	/**
	 * Copies the stream into the upload directory, creating the type folder
	 * when it does not exist yet.
	 */
	private void copyFile(String fileName, InputStream fileInputStream) throws IOException, SecurityException {
		// The type folder is the part before the first separator, which saveFile always puts
		// there.
		File typeDirectory = new File(
				baseUploadDirectory + fileName.substring(0, fileName.indexOf(File.separatorChar)));
		if (!typeDirectory.exists()) {
			typeDirectory.mkdir();
		}
		File destination = new File(baseUploadDirectory + fileName);
		File destinationParent = destination.getCanonicalFile().getParentFile();
		// Canonical paths resolve ".." and links; the write goes ahead only if the destination's
		// parent is exactly the type folder.
		if (destinationParent == null || !destinationParent.equals(typeDirectory.getCanonicalFile())) {
			throw new SecurityException("Invalid file name: " + fileName);
		}
		// Closes both streams, including the caller's input stream, whether the copy ends or
		// fails.
		try (InputStream in = fileInputStream; OutputStream out = new FileOutputStream(destination)) {
			int read = 0;
			byte[] bytes = new byte[1024];
			// Writes only the count read, because the final chunk is usually shorter than the
			// buffer.
			while ((read = in.read(bytes)) != -1) {
				out.write(bytes, 0, read);
			}
			out.flush();
		}
	}

}
