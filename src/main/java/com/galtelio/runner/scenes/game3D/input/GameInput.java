/*
 * Turns touch flings into game actions: an upward fling makes the arena stage jump, and a downward
 * fling does nothing.
 */
package com.galtelio.runner.scenes.game3D.input;

import com.galtelio.runner.ActionFlag;
import com.galtelio.runner.BasicInput;
import com.galtelio.runner.MainGame;

public class GameInput extends BasicInput {

    public GameInput(MainGame mainGame) {
        super(mainGame);
    }

    @Override
    public void onDownFling() {

    }

    @Override
    public void onUpFling() {
        mainGame.getGame3DScreen().getArenaStage3D().onAction(ActionFlag.JUMP);
    }
}
