package damage;

import java.util.ArrayList;
import java.util.List;

import app.content.Adventurer;
import game.ability.Ability;
import game.ability.StackingAbility;

public class ActorDispatcher {

    private static strictfp void collectChanneled(List list, Ability ability) {
        if (ability.isChanneled()) {
            list.add(ability);
        }
    }

    public static strictfp void transferChanneled(Adventurer source, Adventurer target) {
        // Channeled abilities are gathered first and moved afterwards, so the source's abilities
        // are not changed while forEachAbility is still walking them.
        List list = new ArrayList();
        source.forEachAbility(ability -> collectChanneled(list, ability));

        for (Ability ability : (List<Ability>) list) {
            if (ability instanceof StackingAbility) {
                // A stacking ability is moved at least once, then again each time nextStack()
                // returns non-null.
                do {
                    moveAbility(source, target, ability);
                } while (ability.nextStack() != null);
            } else {
                moveAbility(source, target, ability);
            }
        }
    }

    private static strictfp void moveAbility(Adventurer source, Adventurer target, Ability ability) {
        source.removeAbility(ability);
        target.addAbility(ability);
    }
}
