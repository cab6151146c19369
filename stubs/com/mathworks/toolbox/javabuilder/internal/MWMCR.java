/* Stand-in for MATLAB Runtime's Java API (see README): one runtime instance of a component. It
 * extracts the component's CTF archive (a zip of its MATLAB files) and runs each call in GNU Octave
 * (octave-cli): the inputs go over as JSON, read by jsondecode, and the outputs come back from
 * jsonencode as plain Java values (Double, Boolean, String, List, Map). */
package com.mathworks.toolbox.javabuilder.internal;

import com.google.gson.Gson;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MWMCR
{
    private static final Gson sGson = new Gson();

    private final File fFolder;
    private volatile boolean fDisposed;

    private MWMCR(File folder)
    {
        fFolder = folder;
    }

    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
                                    String componentName, String componentId, int[] version)
        throws MWException
    {
        String archive = componentName + ".ctf";
        File folder = options.getExtractLocation().getFolder(componentName, componentId);
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(archive))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path target = folder.toPath().resolve(e.getName());
                if (e.isDirectory())
                    continue;
                Files.createDirectories(target.getParent());
                Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new MWException("Cannot open the CTF archive " + archive + ": " + e.getMessage());
        }
        return new MWMCR(folder);
    }

    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature) throws MWException
    {
        if (!signature.hasVarargin && rhs.length > signature.maxInputs)
            throw new MWException(signature.name + ": too many inputs: " + rhs.length
                                  + " given, at most " + signature.maxInputs);
        return Arrays.asList(rhs);
    }

    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        invoke(new ArrayList<Object>(), getRhsCompat(args, signature), signature);
    }

    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        if (fDisposed)
            throw new MWException(signature.name + ": the component instance has been disposed");
        int nargout = lhs.size();
        if (!signature.hasVarargout && nargout > signature.maxOutputs)
            throw new MWException(signature.name + ": too many outputs: " + nargout
                                  + " asked, at most " + signature.maxOutputs);
        Path work = null;
        try {
            work = Files.createTempDirectory("mwmcr");
            for (int i = 0; i < rhs.size(); i++)
                Files.writeString(work.resolve("in" + (i + 1) + ".json"), sGson.toJson(rhs.get(i)));
            String code = "addpath('" + fFolder.getAbsolutePath().replace("'", "''") + "');"
                + "a=cell(1," + rhs.size() + ");"
                + "for i=1:numel(a) a{i}=jsondecode(fileread(sprintf('in%d.json',i))); end;"
                + "o=cell(1," + nargout + ");"
                + (nargout > 0 ? "[o{:}]=" : "") + signature.name + "(a{:});"
                + "f=fopen('out.json','w'); fputs(f,jsonencode(o)); fclose(f);";
            Process p = new ProcessBuilder("octave-cli", "--no-history", "--norc", "--quiet",
                                           "--eval", code)
                .directory(work.toFile())
                .redirectError(work.resolve("err.txt").toFile())
                .start();
            try (InputStream out = p.getInputStream()) {
                out.transferTo(System.out);
            }
            System.out.flush();
            if (p.waitFor() != 0)
                throw new MWException(Files.readString(work.resolve("err.txt")).trim());
            List outputs = sGson.fromJson(Files.readString(work.resolve("out.json")), List.class);
            for (int i = 0; i < nargout; i++)
                lhs.set(i, outputs.get(i));
        } catch (IOException | InterruptedException e) {
            throw new MWException(signature.name + ": " + e);
        } finally {
            if (work != null) {
                for (File f : work.toFile().listFiles())
                    f.delete();
                work.toFile().delete();
            }
        }
    }

    public void dispose()
    {
        fDisposed = true;
    }
}
