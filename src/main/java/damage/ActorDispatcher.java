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
        // are not changed while applyEffect is still walking them.
        List list = new ArrayList();
        source.applyEffect(ability -> collectChanneled(list, ability));

        for (Ability ability : (List<Ability>) list) {
            if (ability instanceof StackingAbility) {
                // A stacking ability is moved one stack at a time until the source has none
                // left.
                do {
                    moveAbility(source, target, ability);
                } while (((StackingAbility) ability).getStacks() > 0);
            } else {
                moveAbility(source, target, ability);
            }
        }
    }

    private static strictfp void moveAbility(Adventurer source, Adventurer target, Ability ability) {
        source.removeAbilityInstance(ability);
        target.addAbility(ability);
    }
}
