/*
 * Groups the callbacks for program requests; each reports success with program data or failure
 * with an integer error code and message.
 */
package com.melveren.tivibucep.retrofit.oba.bc;

import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;

import java.util.List;

public class Programs {

    public interface GetListener {
        void onSuccess(List<Program> program);

        void onFailure(int errorCode, String errorMessage);
    }

    /**
     * This plural-named interface delivers a list of ProgramDetailed, while GetSingleListener
     * below delivers one; the names differ only by the trailing s.
     */
    public interface GetSingleListeners {
        void onSuccess(List<ProgramDetailed> programDetailed);

        void onFailure(int errorCode, String errorMessage);
    }

    public interface GetSingleListener {
        void onSuccess(ProgramDetailed programDetailed);

        void onFailure(int errorCode, String errorMessage);
    }

}
